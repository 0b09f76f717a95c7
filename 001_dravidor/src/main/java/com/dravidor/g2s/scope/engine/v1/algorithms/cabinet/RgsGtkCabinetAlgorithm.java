/*
 * Runs the GTK cabinet algorithm with the RGS GTK cabinet configuration for one EGM. It registers
 * one RgsGtkCabinetCommandHandler built on this instance and reports initialization as successful
 * without setup of its own.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.cabinet;

import com.dravidor.g2s.smarthost.algorithms.cabinet.GtkCabinetAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

public final class RgsGtkCabinetAlgorithm extends GtkCabinetAlgorithm
{
	@ClassUtil.NewInstanceConstructor
  public RgsGtkCabinetAlgorithm(final RgsGtkCabinetAlgorithmConfig config, final CoreSmartHostEgm egm)
  {
    super(config, egm);
  }

  public boolean initAlgorithm()
  {
    return true;
  }

  public String toString()
  {
    // Wraps the superclass description, giving text of the form "RgsGtkCabinetAlgorithm( ... )".
    return "RgsGtkCabinetAlgorithm( " + super.toString() + " )";
  }

  protected void registerCommandHandlers()
  {
    registerCommandHandler(new RgsGtkCabinetCommandHandler(this));
  }
}
