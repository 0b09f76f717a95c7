// Stand-in for the base toolkit (not in the repo, not served): the game play host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.gameplay;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Registers a {@link GamePlayCommandHandler}; it has no startup requests. */
public class GamePlayAlgorithm extends HostAlgorithm<GamePlayAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public GamePlayAlgorithm(final GamePlayAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<GamePlayAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new GamePlayCommandHandler(this));
  }
}
