// Stand-in for the base toolkit (not in the repo, not served): the handpay host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.handpay;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Registers a {@link HandpayCommandHandler}; it has no startup requests. */
public class HandpayAlgorithm extends HostAlgorithm<HandpayAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public HandpayAlgorithm(final HandpayAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<HandpayAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new HandpayCommandHandler(this));
  }
}
