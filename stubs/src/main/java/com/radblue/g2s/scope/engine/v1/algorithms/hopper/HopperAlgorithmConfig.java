// Stand-in for the base toolkit (not in the repo, not served): the Scope's base hopper algorithm config (the SmartHost's HopperAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.hopper;

import com.radblue.g2s.smarthost.v1.algorithms.hopper.HopperAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's HopperAlgorithm as "RGS Hopper"; a vendor's configuration builder removes it by class. */
public class HopperAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.hopper.HopperAlgorithmConfig {

  public HopperAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, HopperAlgorithm.class, "RGS Hopper", "rgs-hopper", hostId);
  }
}
