package com.dravidor.g2s.scope.engine.v1.algorithms.communications;

import com.radblue.g2s.smarthost.v1.algorithms.communications.CommunicationsCommandHandler;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

/**
 * Class to process the communications requests for GTK EGMs.
 */
public class RgsGtkCommunicationsCommandHandler extends CommunicationsCommandHandler
{
    /**
     * The public constructor. Used so that we can pass in the algorithm.
     *
     * @param algorithm The algorithm that will process the requests.
     */
    public RgsGtkCommunicationsCommandHandler(final RgsGtkCommunicationsAlgorithm algorithm)
    {
        super(algorithm);
    }

    /**
     * Returns a new instance on every call and adds nothing to it, so callers never share filter
     * state.
     */
    protected EventSubscriptionFilterSet createEventSubscriptionFilterSet()
    {
        return new EventSubscriptionFilterSet();
    }
}
