/*
 * Storage command handler built on the generic host skeleton, typed to the storage config, that
 * adds only its own filter set factory.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.storage;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

public class RgsGtkStorageCommandHandler extends HostAlgorithmCommandHandlerSkeleton<RgsGtkStorageAlgorithmConfig> {

	public RgsGtkStorageCommandHandler( final RgsGtkStorageAlgorithm algorithm ) {
		super( algorithm );
	}

	@Override
	protected EventSubscriptionFilterSet createEventSubscriptionFilterSet() {
		// Returns a new filter set built with no arguments.
		return new EventSubscriptionFilterSet();
	}
}
