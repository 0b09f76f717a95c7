/*
 * GTK cabinet command handler variant for the RGS GTK cabinet algorithm; it overrides only the
 * creation of its event subscription filter set.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.cabinet;

import com.dravidor.g2s.smarthost.algorithms.cabinet.GtkCabinetCommandHandler;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

public class RgsGtkCabinetCommandHandler
	extends GtkCabinetCommandHandler
{
  public RgsGtkCabinetCommandHandler(RgsGtkCabinetAlgorithm algorithm)
  {
    super(algorithm);
  }

  /**
   * Each call yields a new default-constructed set, with no filters added here.
   */
  protected EventSubscriptionFilterSet createEventSubscriptionFilterSet()
  {
    return new EventSubscriptionFilterSet();
  }
}
