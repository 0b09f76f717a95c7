// Stand-in for the base toolkit (not in the repo, not served): the command handler of the meters host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.meters;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;

/**
 * Handles no meters command itself; subclasses add their {@code meters<Command>} methods.
 * The host answers an EGM request that no handler takes with G2S_APX008.
 */
public class MetersCommandHandler extends HostAlgorithmCommandHandlerSkeleton<MetersAlgorithmConfig> {

  public MetersCommandHandler(final MetersAlgorithm algorithm) {
    super(algorithm);
  }
}
