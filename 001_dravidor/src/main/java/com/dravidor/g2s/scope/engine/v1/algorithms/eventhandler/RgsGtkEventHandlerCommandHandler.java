/*
 * Command handler for the event-handler algorithm. It gives the owning algorithm to the superclass
 * and overrides only the subscription-filter factory.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.eventhandler;

import com.radblue.g2s.smarthost.v1.algorithms.eventhandler.EventHandlerCommandHandler;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

public class RgsGtkEventHandlerCommandHandler extends EventHandlerCommandHandler {

    public RgsGtkEventHandlerCommandHandler(final RgsGtkEventHandlerAlgorithm algorithm) {
        super(algorithm);
    }

    /**
     * Builds a new EventSubscriptionFilterSet on every call, so no filter-set instance is shared
     * between calls.
     */
    @Override
    protected EventSubscriptionFilterSet createEventSubscriptionFilterSet() {
        return new EventSubscriptionFilterSet();
    }
}
