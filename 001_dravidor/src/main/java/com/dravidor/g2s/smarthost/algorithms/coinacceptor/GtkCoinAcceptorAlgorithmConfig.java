package com.dravidor.g2s.smarthost.algorithms.coinacceptor;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.coinacceptor.CoinAcceptorAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class GtkCoinAcceptorAlgorithmConfig extends CoinAcceptorAlgorithmConfig {


  /**
   * Construct a new instance of the config.
   *
   * @param schemaVersion The G2S schema version to use.
   * @param hostId        The host ID to use for this algorithm. *
   */
  public GtkCoinAcceptorAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    // Fixes the algorithm class to GtkCoinAcceptorAlgorithm, with the title "GTK Coin Acceptor"
    // and logger title "coin-acceptor".
    this(schemaVersion, GtkCoinAcceptorAlgorithm.class, "GTK Coin Acceptor", "coin-acceptor", hostId);
  }

  /**
   * Create a new object with the config.
   *
   * @param config The config from the HostAlgorithm DO object.  *
   * @throws HostAlgorithmConfigException When parsing fails this exception is thrown.
   */
  public GtkCoinAcceptorAlgorithmConfig(final HostAlgorithmConfig config)
      throws HostAlgorithmConfig.HostAlgorithmConfigException {
    super(config);
  }

  /**
   * Subclasses pass their own class and titles here; the class bound limits them to
   * GtkCoinAcceptorAlgorithm or a subclass of it.
   */
  protected GtkCoinAcceptorAlgorithmConfig(final G2SSchemaVersion schemaVersion, final Class<? extends GtkCoinAcceptorAlgorithm> algorithmClass, final String title, final String loggerTitle, final HostId hostId) {
    super(schemaVersion, algorithmClass, title, loggerTitle, hostId);
  }

}
