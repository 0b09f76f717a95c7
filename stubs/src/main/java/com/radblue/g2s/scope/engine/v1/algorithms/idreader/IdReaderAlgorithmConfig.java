// Stand-in for the base toolkit (not in the repo, not served): the Scope's base ID Reader algorithm config (the SmartHost's IdReaderAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.idreader;

import com.radblue.g2s.smarthost.v1.algorithms.idreader.IdReaderAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's IdReaderAlgorithm as "RGS ID Reader"; a vendor's configuration builder removes it by class. */
public class IdReaderAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.idreader.IdReaderAlgorithmConfig {

  public IdReaderAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, IdReaderAlgorithm.class, "RGS ID Reader", "rgs-id-reader", hostId, false);
  }
}
