// Stand-in for the base toolkit (not in the repo, not served): the configuration of the game play host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.gameplay;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** Adds the highPerformance flag (false unless set; a copy keeps the flag of a game play config). */
public class GamePlayAlgorithmConfig extends HostAlgorithmConfig {
  private final boolean highPerformance;

  public GamePlayAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfigException {
    super(config);
    this.highPerformance = config instanceof GamePlayAlgorithmConfig
        && ((GamePlayAlgorithmConfig) config).highPerformance;
  }

  public GamePlayAlgorithmConfig(final G2SSchemaVersion schemaVersion,
      final Class<? extends GamePlayAlgorithm> algorithmClass, final String title, final String loggerTitle,
      final HostId hostId, final boolean highPerformance) {
    super(schemaVersion, algorithmClass, title, loggerTitle, hostId);
    this.highPerformance = highPerformance;
  }

  public boolean isHighPerformance() {
    return highPerformance;
  }
}
