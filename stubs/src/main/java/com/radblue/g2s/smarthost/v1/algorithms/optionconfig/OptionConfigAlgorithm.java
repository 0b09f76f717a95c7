// Stand-in for the base toolkit (not in the repo, not served): the option config host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.optionconfig;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Registers a {@link OptionConfigCommandHandler}; it has no startup requests. */
public class OptionConfigAlgorithm extends HostAlgorithm<OptionConfigAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public OptionConfigAlgorithm(final OptionConfigAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<OptionConfigAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new OptionConfigCommandHandler(this));
  }
}
