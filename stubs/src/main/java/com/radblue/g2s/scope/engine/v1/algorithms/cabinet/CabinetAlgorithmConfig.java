// Stand-in for the base toolkit (not in the repo, not served): the Scope's base cabinet algorithm config (the SmartHost's CabinetAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.cabinet;

import com.radblue.g2s.smarthost.v1.algorithms.cabinet.CabinetAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's CabinetAlgorithm as "RGS Cabinet"; a vendor's configuration builder removes it by class. */
public class CabinetAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.cabinet.CabinetAlgorithmConfig {

  public CabinetAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, CabinetAlgorithm.class, "RGS Cabinet", "rgs-cabinet", hostId);
  }
}
