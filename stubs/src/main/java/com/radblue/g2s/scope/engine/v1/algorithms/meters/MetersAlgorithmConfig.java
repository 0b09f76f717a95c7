// Stand-in for the base toolkit (not in the repo, not served): the Scope's base meters algorithm config (the SmartHost's MetersAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.meters;

import com.radblue.g2s.smarthost.v1.algorithms.meters.MetersAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's MetersAlgorithm as "RGS Meters"; a vendor's configuration builder removes it by class. */
public class MetersAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.meters.MetersAlgorithmConfig {

  public MetersAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, MetersAlgorithm.class, "RGS Meters", "rgs-meters", hostId);
  }
}
