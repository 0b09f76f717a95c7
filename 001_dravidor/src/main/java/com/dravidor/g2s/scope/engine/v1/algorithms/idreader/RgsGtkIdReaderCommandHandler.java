/*
 * Supplies the command handler that the ID reader algorithm registers, passing the player service
 * on to the superclass. It changes only how the event subscription filter set is created.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.idreader;

import com.radblue.g2s.smarthost.v1.algorithms.idreader.IdReaderCommandHandler;
import com.radblue.g2s.smarthost.v1.services.player.PlayerServiceApi;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

public class RgsGtkIdReaderCommandHandler extends IdReaderCommandHandler
{
    public RgsGtkIdReaderCommandHandler( final RgsGtkIdReaderAlgorithm algorithm, final PlayerServiceApi playerServiceApi )
    {
        super( algorithm, playerServiceApi );
    }

    @Override
    protected EventSubscriptionFilterSet createEventSubscriptionFilterSet()
    {
        // Returns a new set on every call, adding no filters here.
        return new EventSubscriptionFilterSet();
    }
}
