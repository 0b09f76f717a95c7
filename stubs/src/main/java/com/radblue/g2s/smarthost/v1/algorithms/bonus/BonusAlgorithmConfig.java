// Stand-in for the base toolkit (not in the repo, not served): the configuration of the bonus host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.bonus;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class BonusAlgorithmConfig extends HostAlgorithmConfig {

  public BonusAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfigException {
    super(config);
  }

  public BonusAlgorithmConfig(final G2SSchemaVersion schemaVersion,
      final Class<? extends BonusAlgorithm> algorithmClass, final String title, final String loggerTitle,
      final HostId hostId) {
    super(schemaVersion, algorithmClass, title, loggerTitle, hostId);
  }
}
