// Stand-in for the base toolkit (not in the repo, not served): the algorithm of a device class the Scope only watches, called members only.
package com.radblue.g2s.scope.engine.v1.algorithms;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/**
 * Sends nothing and registers no command handler: the class's traffic only reaches the Scope's data model, and the
 * host answers an EGM request for it with G2S_APX008.
 */
public class RgsPassiveAlgorithm extends HostAlgorithm<HostAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public RgsPassiveAlgorithm(final HostAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<HostAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }
}
