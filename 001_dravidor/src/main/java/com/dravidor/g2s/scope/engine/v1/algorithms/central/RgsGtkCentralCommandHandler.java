/*
 * GTK central command handler for the RGS GTK central algorithm, given the algorithm plus its
 * central outcome and cashable credit meter service handles. Its only override is the creation of
 * the event subscription filter set.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.central;

import com.dravidor.g2s.smarthost.algorithms.central.GtkCentralCommandHandler;
import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMetersDatabaseServiceApi;
import com.dravidor.g2s.smarthost.services.centraloutcome.CentralOutcomeServiceApi;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

public class RgsGtkCentralCommandHandler
	extends GtkCentralCommandHandler
{
  public RgsGtkCentralCommandHandler(RgsGtkCentralAlgorithm algorithm, CentralOutcomeServiceApi outcomeApi, CashableCreditMetersDatabaseServiceApi cashableApi)
  {
    super(algorithm, outcomeApi, cashableApi);
  }

  /**
   * Returns a fresh default-constructed set on every call, with no filters added here.
   */
  protected EventSubscriptionFilterSet createEventSubscriptionFilterSet()
  {
    return new EventSubscriptionFilterSet();
  }
}
