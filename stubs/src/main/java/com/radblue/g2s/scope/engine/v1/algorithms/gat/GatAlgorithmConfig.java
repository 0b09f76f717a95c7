// Stand-in for the base toolkit (not in the repo, not served): the Scope's base GAT algorithm config (the SmartHost's GatAlgorithmImpl), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.gat;

import com.radblue.g2s.smarthost.v1.algorithms.gat.GatAlgorithmImpl;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's GatAlgorithmImpl as "RGS GAT"; a vendor's configuration builder removes it by class. */
public class GatAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.gat.GatAlgorithmConfig {

  public GatAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, GatAlgorithmImpl.class, "RGS GAT", "rgs-gat", hostId);
  }
}
