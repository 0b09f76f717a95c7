// Stand-in for the base toolkit (not in the repo, not served): the Scope's base coin acceptor algorithm config (the SmartHost's CoinAcceptorAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.coinacceptor;

import com.radblue.g2s.smarthost.v1.algorithms.coinacceptor.CoinAcceptorAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's CoinAcceptorAlgorithm as "RGS Coin Acceptor"; a vendor's configuration builder removes it by class. */
public class CoinAcceptorAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.coinacceptor.CoinAcceptorAlgorithmConfig {

  public CoinAcceptorAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, CoinAcceptorAlgorithm.class, "RGS Coin Acceptor", "rgs-coin-acceptor", hostId);
  }
}
