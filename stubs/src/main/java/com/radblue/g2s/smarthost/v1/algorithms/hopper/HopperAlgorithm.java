// Stand-in for the base toolkit (not in the repo, not served): the hopper host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.hopper;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Registers a {@link HopperCommandHandler}; it has no startup requests. */
public class HopperAlgorithm extends HostAlgorithm<HopperAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public HopperAlgorithm(final HopperAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<HopperAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new HopperCommandHandler(this));
  }
}
