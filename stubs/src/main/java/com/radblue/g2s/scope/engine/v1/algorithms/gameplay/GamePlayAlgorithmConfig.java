// Stand-in for the base toolkit (not in the repo, not served): the Scope's base game play algorithm config (the SmartHost's GamePlayAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.gameplay;

import com.radblue.g2s.smarthost.v1.algorithms.gameplay.GamePlayAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's GamePlayAlgorithm as "RGS Game Play"; a vendor's configuration builder removes it by class. */
public class GamePlayAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.gameplay.GamePlayAlgorithmConfig {

  public GamePlayAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, GamePlayAlgorithm.class, "RGS Game Play", "rgs-game-play", hostId, false);
  }
}
