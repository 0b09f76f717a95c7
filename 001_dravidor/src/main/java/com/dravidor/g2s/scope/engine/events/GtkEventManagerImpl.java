package com.dravidor.g2s.scope.engine.events;

import com.radblue.g2s.scope.engine.events.G2sEventManagerImpl;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;

/**
 * Overrides nothing, so it behaves as G2sEventManagerImpl for the given schema version.
 */
public class GtkEventManagerImpl extends G2sEventManagerImpl {
	/**
	 * C'tor for the GtkEventManagerImpl.
	 * 
	 * @param schemaVersion
	 *            The schema version passed on to the G2sEventManagerImpl.
	 */
	public GtkEventManagerImpl(final G2SSchemaVersion schemaVersion) {
		super(schemaVersion);
	}

}
