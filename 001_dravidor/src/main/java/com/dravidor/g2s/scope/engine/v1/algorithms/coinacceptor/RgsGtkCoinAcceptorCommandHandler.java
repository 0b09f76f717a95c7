/*
 * GTK coin acceptor command handler variant for the RGS GTK coin acceptor algorithm whose only
 * override is how its event subscription filter set is created.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.coinacceptor;

import com.dravidor.g2s.smarthost.algorithms.coinacceptor.GtkCoinAcceptorCommandHandler;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

public class RgsGtkCoinAcceptorCommandHandler
	extends GtkCoinAcceptorCommandHandler
{
  public RgsGtkCoinAcceptorCommandHandler(RgsGtkCoinAcceptorAlgorithm algorithm)
  {
    super(algorithm);
  }

  /**
   * A new default-constructed set comes back on every call, and no filters are added here.
   */
  protected EventSubscriptionFilterSet createEventSubscriptionFilterSet()
  {
    return new EventSubscriptionFilterSet();
  }
}
