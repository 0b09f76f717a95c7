/*
 * Configuration for the voucher algorithm, constructed either with fixed defaults from a schema
 * version and host id, by copying a generic host algorithm config, or through a protected
 * constructor for subclasses.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.voucher;

import com.dravidor.g2s.smarthost.algorithms.voucher.GtkVoucherAlgorithm;
import com.dravidor.g2s.smarthost.algorithms.voucher.GtkVoucherAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

import uber.prime.utils.ValidateUtils;

public class RgsGtkVoucherAlgorithmConfig extends GtkVoucherAlgorithmConfig {

	public RgsGtkVoucherAlgorithmConfig( final G2SSchemaVersion schemaVersion, final HostId hostId ) {
		this( schemaVersion, RgsGtkVoucherAlgorithm.class, "RGS GTK Voucher", "gtk-voucher", hostId );
		// Runs only after the delegated constructor has finished, and only on this path; a schema
		// version whose vendor is not "GTK" is rejected here by ValidateUtils.isTrue.
		ValidateUtils.isTrue( schemaVersion.isVendor( "GTK" ), "The schema has to be a GTK schema" );
	}

	/**
	 * The copy constructor and the protected constructor skip the GTK vendor check.
	 */
	public RgsGtkVoucherAlgorithmConfig( final HostAlgorithmConfig hostAlgorithmConfig ) throws HostAlgorithmConfig.HostAlgorithmConfigException {
		super( hostAlgorithmConfig );
	}

	protected RgsGtkVoucherAlgorithmConfig( final G2SSchemaVersion schemaVersion,
	                                        final Class<? extends GtkVoucherAlgorithm> hostAlgorithmClass,
	                                        final String title,
	                                        final String instanceName,
	                                        final HostId hostId ) {
		super( schemaVersion, hostAlgorithmClass, title, instanceName, hostId );
	}
}
