/*
 * Runs the GTK central algorithm with the RGS GTK central configuration for one EGM and reports
 * initialization as successful without setup of its own.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.central;

import com.dravidor.g2s.smarthost.algorithms.central.GtkCentralAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

public final class RgsGtkCentralAlgorithm extends GtkCentralAlgorithm
{
	@ClassUtil.NewInstanceConstructor
  public RgsGtkCentralAlgorithm(final RgsGtkCentralAlgorithmConfig config, final CoreSmartHostEgm egm)
  {
    super(config, egm);
  }

  public boolean initAlgorithm()
  {
    return true;
  }

  public String toString()
  {
    return "RgsGtkCentralAlgorithm( " + super.toString() + " )";
  }

  protected void registerCommandHandlers()
  {
    // The outcome and cashable service handles are read from the superclass at registration time
    // and handed, with this instance, to the single handler.
    registerCommandHandler(new RgsGtkCentralCommandHandler(this, getOutcomeApi(), getCashableApi()));
  }
}
