package com.dravidor.g2s.smarthost.algorithms.coinacceptor;

import com.radblue.g2s.smarthost.v1.algorithms.coinacceptor.CoinAcceptorAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

public class GtkCoinAcceptorAlgorithm extends CoinAcceptorAlgorithm {

  /**
   * DO NOT CALL THIS DIRECTLY - USE CLASSUTIL FACTORY METHOD
   *
   * @param egm  The egm this algorithm is associated with.
   * @param config The configuration for this algorithm.  *
   */
  @ClassUtil.NewInstanceConstructor
  public GtkCoinAcceptorAlgorithm(final GtkCoinAcceptorAlgorithmConfig config, final CoreSmartHostEgm egm) {
    super(config, egm);
  }

  @Override
  public boolean initAlgorithm() {
    // Base initialization must succeed first; on failure the GTK initializer is never run and init
    // reports failure.
    if (!super.initAlgorithm()) {
      return false;
    }

    // Init succeeds only if the GTK initializer's requests also succeed.
    return new GtkCoinAcceptorAlgorithmInitializer(this).execute();
  }


  @Override
  protected void registerCommandHandlers() {
    // Registers the GTK handler, which credits accepted coins and acknowledges them.
    registerCommandHandler(new GtkCoinAcceptorCommandHandler(this));
  }


  /**
   * Return a string representation of this object.
   *
   * @return String representation of the object.
   */

  @Override
  public String toString() {
    return "GtkCoinAcceptorAlgorithm( "
        + super.toString()
        + " )";
  }

}
