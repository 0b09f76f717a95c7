// Stand-in for the base toolkit (not in the repo, not served): the Scope's base player algorithm config (the SmartHost's PlayerAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.player;

import com.radblue.g2s.smarthost.v1.algorithms.player.PlayerAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's PlayerAlgorithm as "RGS Player"; a vendor's configuration builder removes it by class. */
public class PlayerAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.player.PlayerAlgorithmConfig {

  public PlayerAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, PlayerAlgorithm.class, "RGS Player", "rgs-player", hostId);
  }
}
