/*
 * Configuration for the RGS GTK coin acceptor algorithm. One constructor fixes the algorithm
 * class, display title and logger name "gtk-coin-acceptor" for a schema and host, and the other
 * rebuilds from a generic HostAlgorithmConfig and may throw its config exception.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.coinacceptor;

import com.dravidor.g2s.smarthost.algorithms.coinacceptor.GtkCoinAcceptorAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class RgsGtkCoinAcceptorAlgorithmConfig extends GtkCoinAcceptorAlgorithmConfig
{
  public RgsGtkCoinAcceptorAlgorithmConfig(final G2SSchemaVersion schema, final HostId hostId)
  {
    super(schema, RgsGtkCoinAcceptorAlgorithm.class, "RGS GTK Coin Acceptor", "gtk-coin-acceptor", hostId);
  }

  public RgsGtkCoinAcceptorAlgorithmConfig(final HostAlgorithmConfig config)
          throws HostAlgorithmConfig.HostAlgorithmConfigException
  {
    super(config);
  }
}
