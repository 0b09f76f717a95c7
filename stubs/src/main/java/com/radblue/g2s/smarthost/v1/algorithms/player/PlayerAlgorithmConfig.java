// Stand-in for the base toolkit (not in the repo, not served): the configuration of the player host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.player;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class PlayerAlgorithmConfig extends HostAlgorithmConfig {

  public PlayerAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfigException {
    super(config);
  }

  public PlayerAlgorithmConfig(final G2SSchemaVersion schemaVersion,
      final Class<? extends PlayerAlgorithm> algorithmClass, final String title, final String loggerTitle,
      final HostId hostId) {
    super(schemaVersion, algorithmClass, title, loggerTitle, hostId);
  }
}
