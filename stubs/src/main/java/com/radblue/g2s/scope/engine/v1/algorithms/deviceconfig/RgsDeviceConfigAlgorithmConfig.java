// Stand-in for the base toolkit (not in the repo, not served): the Scope's base device config algorithm config, called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.deviceconfig;

import com.radblue.g2s.scope.engine.v1.algorithms.RgsPassiveAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs "RGS Device Config" as a passive algorithm; a vendor's configuration builder removes it by class. */
public class RgsDeviceConfigAlgorithmConfig extends HostAlgorithmConfig {

  public RgsDeviceConfigAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, RgsPassiveAlgorithm.class, "RGS Device Config", "rgs-device-config", hostId);
  }
}
