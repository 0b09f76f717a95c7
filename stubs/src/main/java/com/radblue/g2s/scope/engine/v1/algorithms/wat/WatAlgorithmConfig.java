// Stand-in for the base toolkit (not in the repo, not served): the Scope's base WAT algorithm config (the SmartHost's WatAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.wat;

import com.radblue.g2s.smarthost.v1.algorithms.watserver.WatAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's WatAlgorithm as "RGS WAT"; a vendor's configuration builder removes it by class. */
public class WatAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.watserver.WatAlgorithmConfig {

  public WatAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, WatAlgorithm.class, "RGS WAT", "rgs-wat", hostId);
  }
}
