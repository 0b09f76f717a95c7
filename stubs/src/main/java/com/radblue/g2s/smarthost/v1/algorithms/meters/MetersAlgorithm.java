// Stand-in for the base toolkit (not in the repo, not served): the meters host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.meters;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Registers a {@link MetersCommandHandler}; it has no startup requests. */
public class MetersAlgorithm extends HostAlgorithm<MetersAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public MetersAlgorithm(final MetersAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<MetersAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new MetersCommandHandler(this));
  }
}
