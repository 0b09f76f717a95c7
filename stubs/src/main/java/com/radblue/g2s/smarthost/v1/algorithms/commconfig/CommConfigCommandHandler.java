// Stand-in for the base toolkit (not in the repo, not served): the command handler of the comm config host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.commconfig;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;

/** Handles no commConfig command itself; subclasses add their {@code commConfig<Command>} methods. */
public class CommConfigCommandHandler extends HostAlgorithmCommandHandlerSkeleton<CommConfigAlgorithmConfig> {

  public CommConfigCommandHandler(final CommConfigAlgorithm algorithm) {
    super(algorithm);
  }
}
