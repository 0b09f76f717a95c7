// Stand-in for the base toolkit (not in the repo, not served): the Scope's base media display algorithm config, called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.mediadisplay;

import com.radblue.g2s.scope.engine.v1.algorithms.RgsPassiveAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs "RGS Media Display" as a passive algorithm; a vendor's configuration builder removes it by class. */
public class RgsMediaDisplayAlgorithmConfig extends HostAlgorithmConfig {

  public RgsMediaDisplayAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, RgsPassiveAlgorithm.class, "RGS Media Display", "rgs-media-display", hostId);
  }
}
