package com.dravidor.g2s.smarthost.algorithms.download;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.download.DownloadAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class GtkDownloadAlgorithmConfig extends DownloadAlgorithmConfig {


  /**
   * Construct a new instance of the config.
   *
   * @param schemaVersion The G2S schema version to use.
   * @param hostId        The host ID to use for this algorithm. *
   */
  public GtkDownloadAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    // Fixes the algorithm class to GtkDownloadAlgorithm, with the title "GTK Download" and logger
    // title "download".
    this(schemaVersion, GtkDownloadAlgorithm.class, "GTK Download", "download", hostId);
  }

  /**
   * Create a new object with the config.
   *
   * @param config The config from the HostAlgorithm DO object.  *
   * @throws HostAlgorithmConfigException When parsing fails this exception is thrown.
   */
  public GtkDownloadAlgorithmConfig(final HostAlgorithmConfig config)
      throws HostAlgorithmConfig.HostAlgorithmConfigException {
    super(config);
  }

  /**
   * Subclasses pass their own class and titles here; the class bound limits them to
   * GtkDownloadAlgorithm or a subclass of it.
   */
  protected GtkDownloadAlgorithmConfig(final G2SSchemaVersion schemaVersion, final Class<? extends GtkDownloadAlgorithm> clazz, final String title, final String loggerTitle, final HostId hostId) {
    super(schemaVersion, clazz, title, loggerTitle, hostId);
  }
}
