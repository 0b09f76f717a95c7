// Stand-in for the base toolkit (not in the repo, not served): the Scope's base informed player algorithm config, called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.informedplayer;

import com.radblue.g2s.scope.engine.v1.algorithms.RgsPassiveAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs "RGS Informed Player" as a passive algorithm; a vendor's configuration builder removes it by class. */
public class InformedPlayerAlgorithmConfig extends HostAlgorithmConfig {

  public InformedPlayerAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, RgsPassiveAlgorithm.class, "RGS Informed Player", "rgs-informed-player", hostId);
  }
}
