/*
 * Runs the GTK coin acceptor algorithm with the RGS GTK coin acceptor configuration for one EGM.
 * It registers one RgsGtkCoinAcceptorCommandHandler built on this instance, and initialization
 * reports success without doing setup here.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.coinacceptor;

import com.dravidor.g2s.smarthost.algorithms.coinacceptor.GtkCoinAcceptorAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

public final class RgsGtkCoinAcceptorAlgorithm extends GtkCoinAcceptorAlgorithm
{
	@ClassUtil.NewInstanceConstructor
  public RgsGtkCoinAcceptorAlgorithm(final RgsGtkCoinAcceptorAlgorithmConfig config, final CoreSmartHostEgm egm)
  {
    super(config, egm);
  }

  public boolean initAlgorithm()
  {
    return true;
  }

  public String toString()
  {
    // Wraps the superclass description, giving text of the form "RgsGtkCoinAcceptorAlgorithm( ...
    // )".
    return "RgsGtkCoinAcceptorAlgorithm( " + super.toString() + " )";
  }

  protected void registerCommandHandlers()
  {
    registerCommandHandler(new RgsGtkCoinAcceptorCommandHandler(this));
  }
}
