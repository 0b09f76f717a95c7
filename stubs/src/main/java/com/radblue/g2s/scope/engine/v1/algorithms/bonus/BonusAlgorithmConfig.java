// Stand-in for the base toolkit (not in the repo, not served): the Scope's base bonus algorithm config (the SmartHost's BonusAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.bonus;

import com.radblue.g2s.smarthost.v1.algorithms.bonus.BonusAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's BonusAlgorithm as "RGS Bonus"; a vendor's configuration builder removes it by class. */
public class BonusAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.bonus.BonusAlgorithmConfig {

  public BonusAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, BonusAlgorithm.class, "RGS Bonus", "rgs-bonus", hostId);
  }
}
