// Stand-in for the base toolkit (not in the repo, not served): the Scope's base comm config algorithm config (the SmartHost's CommConfigAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.commconfig;

import com.radblue.g2s.smarthost.v1.algorithms.commconfig.CommConfigAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's CommConfigAlgorithm as "RGS Comm Config"; a vendor's configuration builder removes it by class. */
public class CommConfigAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.commconfig.CommConfigAlgorithmConfig {

  public CommConfigAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, CommConfigAlgorithm.class, "RGS Comm Config", "rgs-comm-config", hostId);
  }
}
