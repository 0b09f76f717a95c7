// Stand-in for the base toolkit (not in the repo, not served): the command handler of the GAT host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.gat;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;

/** Handles no GAT command itself; subclasses add their {@code gat<Command>} methods. */
public class GatCommandHandler extends HostAlgorithmCommandHandlerSkeleton<GatAlgorithmConfig> {

  public GatCommandHandler(final GatAlgorithmImpl algorithm) {
    super(algorithm);
  }
}
