package com.dravidor.g2s.scope.engine.v1.algorithms.storage;

import com.dravidor.g2s.smarthost.algorithms.storage.GtkStorageAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/**
 * Storage configuration with a single constructor; the algorithm class, title and instance name
 * are fixed, and only the schema version and host id vary.
 */
public class RgsGtkStorageAlgorithmConfig extends GtkStorageAlgorithmConfig {

	public RgsGtkStorageAlgorithmConfig( final G2SSchemaVersion schemaVersion, final HostId hostId ) {
		super( schemaVersion, RgsGtkStorageAlgorithm.class, "RGS GTK Storage", "gtk-storage", hostId );
	}
}
