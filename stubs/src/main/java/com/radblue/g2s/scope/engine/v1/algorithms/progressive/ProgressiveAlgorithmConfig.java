// Stand-in for the base toolkit (not in the repo, not served): the Scope's base progressive algorithm config (the SmartHost's ProgressiveAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.progressive;

import com.radblue.g2s.smarthost.v1.algorithms.progressive.ProgressiveAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's ProgressiveAlgorithm as "RGS Progressive"; a vendor's configuration builder removes it by class. */
public class ProgressiveAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.progressive.ProgressiveAlgorithmConfig {

  public ProgressiveAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, ProgressiveAlgorithm.class, "RGS Progressive", "rgs-progressive", hostId);
  }
}
