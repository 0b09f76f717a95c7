// Stand-in for the base toolkit (not in the repo, not served): the GAT host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.gat;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Registers a {@link GatCommandHandler}; it has no startup requests. */
public class GatAlgorithmImpl extends HostAlgorithm<GatAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public GatAlgorithmImpl(final GatAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<GatAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new GatCommandHandler(this));
  }
}
