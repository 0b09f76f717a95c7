// Stand-in for the base toolkit (not in the repo, not served): the command handler of the communications host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.communications;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;

/**
 * Handles no communications command itself; subclasses add their {@code communications<Command>} methods.
 * The host answers an EGM request that no handler takes with G2S_APX008.
 */
public class CommunicationsCommandHandler extends HostAlgorithmCommandHandlerSkeleton<CommunicationsAlgorithmConfig> {

  public CommunicationsCommandHandler(final CommunicationsAlgorithm algorithm) {
    super(algorithm);
  }
}
