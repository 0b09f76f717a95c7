// Stand-in for the base toolkit (not in the repo, not served): the command handler of the cabinet host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.cabinet;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;

/** Handles no cabinet command itself; subclasses add their {@code cabinet<Command>} methods. */
public class CabinetCommandHandler extends HostAlgorithmCommandHandlerSkeleton<CabinetAlgorithmConfig> {

  public CabinetCommandHandler(final CabinetAlgorithm algorithm) {
    super(algorithm);
  }
}
