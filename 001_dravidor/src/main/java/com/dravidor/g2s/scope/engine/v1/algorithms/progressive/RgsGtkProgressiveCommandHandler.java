/*
 * Progressive command handler that forwards both its algorithm and the progressive service API to
 * the parent handler, and keeps no state of its own.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.progressive;

import com.radblue.g2s.smarthost.v1.algorithms.progressive.ProgressiveCommandHandler;
import com.radblue.g2s.smarthost.v1.services.progressive.ProgressiveServiceApi;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

public class RgsGtkProgressiveCommandHandler extends ProgressiveCommandHandler {

	public RgsGtkProgressiveCommandHandler( final RgsGtkProgressiveAlgorithm algorithm,
	                                        final ProgressiveServiceApi progressiveServiceApi ) {
		super( algorithm, progressiveServiceApi );
	}

	@Override
	protected EventSubscriptionFilterSet createEventSubscriptionFilterSet() {
		// Builds a new filter set with no arguments on each call.
		return new EventSubscriptionFilterSet();
	}
}
