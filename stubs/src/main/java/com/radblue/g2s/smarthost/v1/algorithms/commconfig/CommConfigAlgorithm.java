// Stand-in for the base toolkit (not in the repo, not served): the comm config host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.commconfig;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Registers a {@link CommConfigCommandHandler}; it has no startup requests. */
public class CommConfigAlgorithm extends HostAlgorithm<CommConfigAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public CommConfigAlgorithm(final CommConfigAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<CommConfigAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new CommConfigCommandHandler(this));
  }
}
