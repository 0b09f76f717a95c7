// Stand-in for the base toolkit (not in the repo, not served): the command handler of the coin acceptor host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.coinacceptor;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;

/** Handles no coin acceptor command itself; subclasses add their {@code coinAcceptor<Command>} methods. */
public class CoinAcceptorCommandHandler extends HostAlgorithmCommandHandlerSkeleton<CoinAcceptorAlgorithmConfig> {

  public CoinAcceptorCommandHandler(final CoinAcceptorAlgorithm algorithm) {
    super(algorithm);
  }
}
