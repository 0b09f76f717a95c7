/*
 * Supplies the command handler that the handpay algorithm registers. It changes only how the event
 * subscription filter set is created.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.handpay;

import com.radblue.g2s.smarthost.v1.algorithms.handpay.HandpayCommandHandler;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

public class RgsGtkHandpayCommandHandler extends HandpayCommandHandler
{
    public RgsGtkHandpayCommandHandler( final RgsGtkHandpayAlgorithm algorithm )
    {
        super( algorithm );
    }

    @Override
    protected EventSubscriptionFilterSet createEventSubscriptionFilterSet()
    {
        // Returns a new set on every call, adding no filters here.
        return new EventSubscriptionFilterSet();
    }
}
