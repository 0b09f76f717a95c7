// Stand-in for the base toolkit (not in the repo, not served): the configuration of the GAT host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.gat;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** Adds the failValidation setting that a GAT verification handler consults; the base handler verifies nothing. */
public class GatAlgorithmConfig extends HostAlgorithmConfig {
  private volatile boolean failValidation;

  public GatAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfigException {
    super(config);
    this.failValidation = config instanceof GatAlgorithmConfig && ((GatAlgorithmConfig) config).isFailValidation();
  }

  public GatAlgorithmConfig(final G2SSchemaVersion schemaVersion,
      final Class<? extends GatAlgorithmImpl> algorithmClass, final String title, final String loggerTitle,
      final HostId hostId) {
    super(schemaVersion, algorithmClass, title, loggerTitle, hostId);
  }

  public boolean isFailValidation() {
    return failValidation;
  }

  public void setFailValidation(final boolean failValidation) {
    this.failValidation = failValidation;
  }
}
