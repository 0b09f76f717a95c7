// Stand-in for the base toolkit (not in the repo, not served): the command handler of the handpay host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.handpay;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;

/**
 * Handles no handpay command itself; subclasses add their {@code handpay<Command>} methods.
 * The host answers an EGM request that no handler takes with G2S_APX008.
 */
public class HandpayCommandHandler extends HostAlgorithmCommandHandlerSkeleton<HandpayAlgorithmConfig> {

  public HandpayCommandHandler(final HandpayAlgorithm algorithm) {
    super(algorithm);
  }
}
