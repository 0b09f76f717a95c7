// Stand-in for the base toolkit (not in the repo, not served): the startup of the coin acceptor host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.coinacceptor;

import com.radblue.g2s.smarthost.v1.algorithms.AlgorithmInitializerSkeleton;
import com.radblue.gsa.g2s.devices.CoinAcceptorDevice;

/** Processes each coin acceptor device of the EGM in turn; stops at the first device whose processing fails. */
public class CoinAcceptorAlgorithmInitializer extends AlgorithmInitializerSkeleton {

  public CoinAcceptorAlgorithmInitializer(final CoinAcceptorAlgorithm algorithm) {
    super(algorithm);
  }

  @Override
  public boolean execute() {
    for (final CoinAcceptorDevice device : getAllOwnedDevices(CoinAcceptorDevice.class)) {
      if (!processDevice(device)) {
        getAlgorithm().warnf("The startup of %s failed", device);
        return false;
      }
    }
    return true;
  }

  /** Hook: the startup requests for one device; false when one fails. The base sends none. */
  protected boolean processDevice(final CoinAcceptorDevice device) {
    infof("Coin acceptor startup for %s", device);
    return true;
  }
}
