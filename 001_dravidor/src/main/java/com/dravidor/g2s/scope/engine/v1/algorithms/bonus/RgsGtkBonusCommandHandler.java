/*
 * Bonus command handler for the RGS GTK bonus algorithm that differs from its parent only in the
 * event subscription filter set it creates.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.bonus;

import com.radblue.g2s.scope.engine.v1.algorithms.bonus.BonusCommandHandler;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

public class RgsGtkBonusCommandHandler
	extends BonusCommandHandler
{
  public RgsGtkBonusCommandHandler(RgsGtkBonusAlgorithm algorithm)
  {
    super(algorithm);
  }

  /**
   * Returns a new default-constructed set on each call and adds no filters here.
   */
  protected EventSubscriptionFilterSet createEventSubscriptionFilterSet()
  {
    return new EventSubscriptionFilterSet();
  }
}
