package com.dravidor.g2s.scope.engine.v1.algorithms.notecceptor;

import com.dravidor.g2s.smarthost.algorithms.noteacceptor.GtkNoteAcceptorCommandHandler;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

/**
 * RGS GTK note acceptor command handler for the RGS G2S v1 smart host
 */
public class RgsGtkNoteAcceptorCommandHandler
        extends GtkNoteAcceptorCommandHandler
{
    /**
     * @param algorithm
     */
    public RgsGtkNoteAcceptorCommandHandler( final RgsGtkNoteAcceptorAlgorithm algorithm )
    {
        super( algorithm );
    }


    /**
     * Creates the event filter set to use for this algorithm. This can be useful for filtering which events a game is
     * sent, especially if the algorithm deals with a large number of events.
     * This implementation does not filter anything.
     *
     * @return
     */
    @Override
    protected EventSubscriptionFilterSet createEventSubscriptionFilterSet()
    {
        // A new empty set is built on every call, so nothing is filtered out and callers never
        // share one instance.
        EventSubscriptionFilterSet filterSet = new EventSubscriptionFilterSet();

        // Returning the empty set unchanged is what makes this handler subscribe to every event.
        return filterSet;
    }
}
