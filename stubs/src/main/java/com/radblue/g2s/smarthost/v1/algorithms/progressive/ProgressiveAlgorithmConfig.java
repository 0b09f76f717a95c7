// Stand-in for the base toolkit (not in the repo, not served): the configuration of the progressive host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.progressive;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class ProgressiveAlgorithmConfig extends HostAlgorithmConfig {

  public ProgressiveAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfigException {
    super(config);
  }

  public ProgressiveAlgorithmConfig(final G2SSchemaVersion schemaVersion,
      final Class<? extends ProgressiveAlgorithm> algorithmClass, final String title, final String loggerTitle,
      final HostId hostId) {
    super(schemaVersion, algorithmClass, title, loggerTitle, hostId);
  }
}
