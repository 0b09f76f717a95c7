// Stand-in for the base toolkit (not in the repo, not served): the communications host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.communications;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Registers a {@link CommunicationsCommandHandler}; it has no startup requests. */
public class CommunicationsAlgorithm extends HostAlgorithm<CommunicationsAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public CommunicationsAlgorithm(final CommunicationsAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<CommunicationsAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new CommunicationsCommandHandler(this));
  }
}
