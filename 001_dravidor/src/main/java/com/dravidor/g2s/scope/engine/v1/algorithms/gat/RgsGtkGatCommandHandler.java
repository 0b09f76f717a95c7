/*
 * Command handler for the GAT algorithm. It passes the owning algorithm upward and overrides only
 * the filter-set factory.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.gat;

import com.radblue.g2s.smarthost.v1.algorithms.gat.GatCommandHandler;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

public class RgsGtkGatCommandHandler extends GatCommandHandler {

    public RgsGtkGatCommandHandler(final RgsGtkGatAlgorithm algorithm) {
        super(algorithm);
    }

    /**
     * Returns a fresh EventSubscriptionFilterSet on each call.
     */
    @Override
    protected EventSubscriptionFilterSet createEventSubscriptionFilterSet() {
        return new EventSubscriptionFilterSet();
    }
}
