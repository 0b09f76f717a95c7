/*
 * Command handler tied to an RgsGtkWatAlgorithm that passes the algorithm and its three service
 * APIs to the WatCommandHandler base. It accepts only events G2S_WTE005 and G2S_WTE006 and
 * supplies a subscription filter set created with no arguments.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.wat;

import com.radblue.g2s.smarthost.v1.algorithms.watserver.WatCommandHandler;
import com.radblue.g2s.smarthost.v1.services.keypair.KeyPairServiceApi;
import com.radblue.g2s.smarthost.v1.services.player.PlayerServiceApi;
import com.radblue.g2s.smarthost.v1.services.watdatabase.WatDatabaseServiceApi;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReport;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

public class RgsGtkWatCommandHandler extends WatCommandHandler {

    public RgsGtkWatCommandHandler(final RgsGtkWatAlgorithm algorithm, final WatDatabaseServiceApi watDatabaseServiceApi, final PlayerServiceApi playerServiceApi, final KeyPairServiceApi keyPairServiceApi) {
        super(algorithm, watDatabaseServiceApi, playerServiceApi, keyPairServiceApi);
    }

    @Override
    public boolean wantsEvent(final EventHandlerEventReport eventReport) {
        String eventCode = eventReport.getEventCode();

        // Uses the same two codes as RgsGtkWatAlgorithm.wantsEvent; changing one list without the
        // other makes the algorithm and its handler disagree on which events they want.
        if (eventCode.equals("G2S_WTE005") || eventCode.equals("G2S_WTE006")) {
            return true;
        }

        return false;
    }

    @Override
    protected EventSubscriptionFilterSet createEventSubscriptionFilterSet() {
        // A new, default-constructed filter set is returned on each call, with no filters added
        // here.
        return new EventSubscriptionFilterSet();
    }

}
