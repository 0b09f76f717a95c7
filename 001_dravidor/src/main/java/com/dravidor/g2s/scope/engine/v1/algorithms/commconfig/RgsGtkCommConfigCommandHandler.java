package com.dravidor.g2s.scope.engine.v1.algorithms.commconfig;

import com.radblue.g2s.smarthost.v1.algorithms.commconfig.CommConfigCommandHandler;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

/**
 * Class to process the requests for GTK EGMs to change the communications parameters.
 */
public class RgsGtkCommConfigCommandHandler extends CommConfigCommandHandler
{
    /**
     * The public constructor. Used so that we can pass in the algorithm.
     *
     * @param algorithm The algorithm that will process the requests.
     */
    public RgsGtkCommConfigCommandHandler(final RgsGtkCommConfigAlgorithm algorithm)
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
