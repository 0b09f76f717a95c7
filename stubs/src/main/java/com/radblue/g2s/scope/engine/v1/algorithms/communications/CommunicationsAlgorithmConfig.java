// Stand-in for the base toolkit (not in the repo, not served): the Scope's base communications algorithm config (the SmartHost's CommunicationsAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.communications;

import com.radblue.g2s.smarthost.v1.algorithms.communications.CommunicationsAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's CommunicationsAlgorithm as "RGS Communications"; a vendor's configuration builder removes it by class. */
public class CommunicationsAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.communications.CommunicationsAlgorithmConfig {

  public CommunicationsAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, CommunicationsAlgorithm.class, "RGS Communications", "rgs-communications", hostId);
  }
}
