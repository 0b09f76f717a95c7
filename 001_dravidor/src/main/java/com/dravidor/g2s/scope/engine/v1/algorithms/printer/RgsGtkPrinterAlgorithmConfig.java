/*
 * Configuration for the printer algorithm, built in one of three ways: from a schema version and
 * host id with fixed defaults, by copying a generic host algorithm config, or through a protected
 * constructor where a subclass picks the algorithm class, title and instance name.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.printer;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.printer.PrinterAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.printer.PrinterAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class RgsGtkPrinterAlgorithmConfig extends PrinterAlgorithmConfig {

	public RgsGtkPrinterAlgorithmConfig( final G2SSchemaVersion schemaVersion, final HostId hostId ) {
		// Names RgsGtkPrinterAlgorithm as the algorithm class; that class's tagged constructor
		// takes exactly this config type.
		this( schemaVersion, RgsGtkPrinterAlgorithm.class, "RGS GTK Printer", "gtk-printer", hostId );
	}

	public RgsGtkPrinterAlgorithmConfig( final HostAlgorithmConfig hostAlgorithmConfig ) throws HostAlgorithmConfig.HostAlgorithmConfigException {
		super( hostAlgorithmConfig );
	}

	protected RgsGtkPrinterAlgorithmConfig( final G2SSchemaVersion schemaVersion,
											final Class<? extends PrinterAlgorithm> hostAlgorithmClass,
											final String title,
											final String instanceName,
											final HostId hostId ) {
		super( schemaVersion, hostAlgorithmClass, title, instanceName, hostId );
	}
}
