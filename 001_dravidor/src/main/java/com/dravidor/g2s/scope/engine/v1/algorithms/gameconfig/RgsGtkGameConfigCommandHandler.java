/*
 * Command handler for the game-config algorithm. It passes the owning algorithm upward and
 * overrides only how the subscription filter set is created.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.gameconfig;

import com.dravidor.g2s.smarthost.algorithms.gameconfig.GtkGameConfigCommandHandler;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

public class RgsGtkGameConfigCommandHandler extends GtkGameConfigCommandHandler {

    public RgsGtkGameConfigCommandHandler(final RgsGtkGameConfigAlgorithm algorithm) {
        super(algorithm);
    }

    /**
     * Returns a newly constructed EventSubscriptionFilterSet on each call rather than a shared
     * one.
     */
    @Override
    protected EventSubscriptionFilterSet createEventSubscriptionFilterSet() {
        return new EventSubscriptionFilterSet();
    }
}
