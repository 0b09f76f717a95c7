// Stand-in for the base toolkit (not in the repo, not served): the cabinet host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.cabinet;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Registers a {@link CabinetCommandHandler}; its startup runs a {@link CabinetAlgorithmInitializer}. */
public class CabinetAlgorithm extends HostAlgorithm<CabinetAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public CabinetAlgorithm(final CabinetAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<CabinetAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  public boolean initAlgorithm() {
    return new CabinetAlgorithmInitializer(this).execute();
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new CabinetCommandHandler(this));
  }
}
