/*
 * GAT command handler that overrides only the event subscription filter. It returns a new empty
 * filter set on each call, so no event filtering is applied.
 */
package com.dravidor.g2s.smarthost.algorithms.gat;

import com.radblue.g2s.smarthost.v1.algorithms.gat.GatAlgorithmImpl;
import com.radblue.g2s.smarthost.v1.algorithms.gat.GatCommandHandler;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

public class GtkGatCommandHandler extends GatCommandHandler {

    public GtkGatCommandHandler(final GatAlgorithmImpl algorithm) {
        super(algorithm);
    }

    /**
     * Specify the EEs you are interested in; an empty set applies no filtering.
     */
    protected EventSubscriptionFilterSet createEventSubscriptionFilterSet() {

        final EventSubscriptionFilterSet eventFilterSet = new EventSubscriptionFilterSet();

        return eventFilterSet;
    }
}
