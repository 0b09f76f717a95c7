/*
 * Storage algorithm built on GtkStorageAlgorithm that reports successful initialization and
 * registers one RgsGtkStorageCommandHandler bound to itself.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.storage;

import com.dravidor.g2s.smarthost.algorithms.storage.GtkStorageAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/**
 * Implementation of the core G2S storage algorithm for a smart host.
 */
public final class RgsGtkStorageAlgorithm extends GtkStorageAlgorithm {

    @ClassUtil.NewInstanceConstructor
    public RgsGtkStorageAlgorithm( final RgsGtkStorageAlgorithmConfig hostAlgorithmConfig, final CoreSmartHostEgm coreSmartHost ) {
        super( hostAlgorithmConfig, coreSmartHost );
    }

    @Override
    public boolean initAlgorithm() {
        // Returns true without doing any work of its own.
        return true;
    }

	@Override
	public String toString() {
		// Wraps the parent's text, giving "RgsGtkStorageAlgorithm( <parent text> )".
		return "RgsGtkStorageAlgorithm( " + super.toString() + " )";
	}

	@Override
	protected void registerCommandHandlers() {
		registerCommandHandler( new RgsGtkStorageCommandHandler( this ) );
	}
}
