// Stand-in for the base toolkit (not in the repo, not served): the configuration of the handpay host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.handpay;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class HandpayAlgorithmConfig extends HostAlgorithmConfig {

  public HandpayAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfigException {
    super(config);
  }

  public HandpayAlgorithmConfig(final G2SSchemaVersion schemaVersion,
      final Class<? extends HandpayAlgorithm> algorithmClass, final String title, final String loggerTitle,
      final HostId hostId) {
    super(schemaVersion, algorithmClass, title, loggerTitle, hostId);
  }
}
