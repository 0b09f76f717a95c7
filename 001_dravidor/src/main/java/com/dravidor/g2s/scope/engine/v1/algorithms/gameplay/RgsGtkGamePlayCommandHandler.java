/*
 * Command handler for the game-play algorithm. It hands the owning algorithm to the superclass and
 * overrides only the filter-set factory.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.gameplay;

import com.radblue.g2s.smarthost.v1.algorithms.gameplay.GamePlayCommandHandler;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

public class RgsGtkGamePlayCommandHandler extends GamePlayCommandHandler {

    public RgsGtkGamePlayCommandHandler(final RgsGtkGamePlayAlgorithm algorithm) {
        super(algorithm);
    }

    /**
     * Creates a separate EventSubscriptionFilterSet on every call.
     */
    @Override
    protected EventSubscriptionFilterSet createEventSubscriptionFilterSet() {
        return new EventSubscriptionFilterSet();
    }
}
