// Stand-in for the base toolkit (not in the repo, not served): the configuration of the ID reader host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.idreader;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** Adds createPlayerOnUnknownId (false unless set; a copy keeps the flag of an ID reader config). */
public class IdReaderAlgorithmConfig extends HostAlgorithmConfig {
  private final boolean createPlayerOnUnknownId;

  public IdReaderAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfigException {
    super(config);
    this.createPlayerOnUnknownId = config instanceof IdReaderAlgorithmConfig
        && ((IdReaderAlgorithmConfig) config).createPlayerOnUnknownId;
  }

  public IdReaderAlgorithmConfig(final G2SSchemaVersion schemaVersion,
      final Class<? extends IdReaderAlgorithm> algorithmClass, final String title, final String loggerTitle,
      final HostId hostId, final boolean createPlayerOnUnknownId) {
    super(schemaVersion, algorithmClass, title, loggerTitle, hostId);
    this.createPlayerOnUnknownId = createPlayerOnUnknownId;
  }

  /** True when an ID the player service does not know makes a new player. */
  public boolean isCreatePlayerOnUnknownId() {
    return createPlayerOnUnknownId;
  }
}
