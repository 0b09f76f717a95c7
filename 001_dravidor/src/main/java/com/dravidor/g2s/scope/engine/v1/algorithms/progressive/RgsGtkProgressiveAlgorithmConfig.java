/*
 * Configuration for the progressive algorithm, following the same three-way construction as the
 * other algorithm configs: fixed defaults from a schema version and host id, a copy of a generic
 * host algorithm config, or a protected constructor for subclasses.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.progressive;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.progressive.ProgressiveAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.progressive.ProgressiveAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class RgsGtkProgressiveAlgorithmConfig extends ProgressiveAlgorithmConfig {

	public RgsGtkProgressiveAlgorithmConfig( final G2SSchemaVersion schemaVersion, final HostId hostId ) {
		// Fixes the algorithm class, the title "RGS GTK Progressive" and the instance name
		// "gtk-progressive", so callers supply only the schema version and host id.
		this( schemaVersion, RgsGtkProgressiveAlgorithm.class, "RGS GTK Progressive", "gtk-progressive", hostId );
	}

	/**
	 * Declares HostAlgorithmConfigException and does not catch it, so any failure from the
	 * parent's copy reaches the caller.
	 */
	public RgsGtkProgressiveAlgorithmConfig( final HostAlgorithmConfig hostAlgorithmConfig ) throws HostAlgorithmConfig.HostAlgorithmConfigException {
		super( hostAlgorithmConfig );
	}

	protected RgsGtkProgressiveAlgorithmConfig( final G2SSchemaVersion schemaVersion,
	                                            final Class<? extends ProgressiveAlgorithm> hostAlgorithmClass,
	                                            final String title,
	                                            final String instanceName,
	                                            final HostId hostId ) {
		super( schemaVersion, hostAlgorithmClass, title, instanceName, hostId );
	}
}
