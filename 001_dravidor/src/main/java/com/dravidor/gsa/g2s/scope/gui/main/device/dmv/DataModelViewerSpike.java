/*
 * Replaces the engine's data model viewer spike only to hand it the GTK change listener, passing
 * the schema version and both flags through unchanged; all other behaviour comes from the parent
 * spike.
 */
package com.dravidor.gsa.g2s.scope.gui.main.device.dmv;

import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;

import uber.prime.utils.ClassUtil;

/**
 * Data model viewer spike that uses the GTK-specific change listener.
 */
public final class DataModelViewerSpike extends com.radblue.g2s.scope.engine.dmv.DataModelViewerSpike {
    @ClassUtil.NewInstanceConstructor
    public DataModelViewerSpike(final G2SSchemaVersion schemaVersion, final boolean asynchronous, final boolean enabled) { super(schemaVersion, asynchronous, enabled); }

    @Override
    protected DataModelViewerChangeListener createListener(final boolean asynchronous) {
        // The asynchronous flag given by the parent is passed to the listener, which hands it on
        // to its own parent.
        return new DataModelViewerChangeListener(this, asynchronous);
    }
}
