// Stand-in for the base toolkit (not in the repo, not served): the Scope's base central algorithm config (the SmartHost's CentralAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.central;

import com.radblue.g2s.smarthost.v1.algorithms.central.CentralAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's CentralAlgorithm as "RGS Central"; a vendor's configuration builder removes it by class. */
public class CentralAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.central.CentralAlgorithmConfig {

  public CentralAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, CentralAlgorithm.class, "RGS Central", "rgs-central", hostId);
  }
}
