// Stand-in for the base toolkit (not in the repo, not served): the central (outcome) host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.central;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Registers a {@link CentralCommandHandler}; it has no startup requests. */
public class CentralAlgorithm extends HostAlgorithm<CentralAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public CentralAlgorithm(final CentralAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<CentralAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new CentralCommandHandler(this));
  }
}
