// Stand-in for the base toolkit (not in the repo, not served): the command handler of the hopper host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.hopper;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;

/** Handles no hopper command itself; subclasses add their {@code hopper<Command>} methods. */
public class HopperCommandHandler extends HostAlgorithmCommandHandlerSkeleton<HopperAlgorithmConfig> {

  public HopperCommandHandler(final HopperAlgorithm algorithm) {
    super(algorithm);
  }
}
