// Stand-in for the base toolkit (not in the repo, not served): the coin acceptor host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.coinacceptor;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/** Registers a {@link CoinAcceptorCommandHandler}; its startup runs a {@link CoinAcceptorAlgorithmInitializer}. */
public class CoinAcceptorAlgorithm extends HostAlgorithm<CoinAcceptorAlgorithmConfig> {

  @ClassUtil.NewInstanceConstructor
  public CoinAcceptorAlgorithm(final CoinAcceptorAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public BusinessLogic<CoinAcceptorAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  public boolean initAlgorithm() {
    return new CoinAcceptorAlgorithmInitializer(this).execute();
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new CoinAcceptorCommandHandler(this));
  }
}
