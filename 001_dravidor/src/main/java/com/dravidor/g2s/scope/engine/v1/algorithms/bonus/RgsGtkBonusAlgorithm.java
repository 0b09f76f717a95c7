/*
 * Ties an RGS GTK bonus configuration and one EGM to the framework's bonus algorithm. When
 * handlers are registered, it adds a single RgsGtkBonusCommandHandler built on this instance.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.bonus;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.bonus.BonusAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.bonus.BonusAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

public final class RgsGtkBonusAlgorithm extends BonusAlgorithm
{
  @ClassUtil.NewInstanceConstructor
  public RgsGtkBonusAlgorithm(final RgsGtkBonusAlgorithmConfig config, final CoreSmartHostEgm egm)
  {
    super(config, egm);
  }

  public synchronized BusinessLogic<BonusAlgorithmConfig> getBusinessLogicMain()
  {
    return null;
  }

  /**
   * Reports success unconditionally and does no setup of its own here.
   */
  public boolean initAlgorithm()
  {
    return true;
  }

  public String toString()
  {
    return "RgsGtkBonusAlgorithm( " + super.toString() + " )";
  }

  protected void registerCommandHandlers()
  {
    // Passing this lets the handler reach the algorithm it serves.
    registerCommandHandler(new RgsGtkBonusCommandHandler(this));
  }
}
