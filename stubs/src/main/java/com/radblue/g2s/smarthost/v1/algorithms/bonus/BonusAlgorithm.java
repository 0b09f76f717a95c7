// Stand-in for the base toolkit (not in the repo, not served): the bonus host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.bonus;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Has no startup requests and registers no handler of its own; subclasses register theirs. */
public class BonusAlgorithm extends HostAlgorithm<BonusAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public BonusAlgorithm(final BonusAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<BonusAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }
}
