/*
 * Voucher command handler that passes its algorithm and the voucher database API unchanged to
 * GtkVoucherCommandHandler and overrides only the filter set factory.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.voucher;

import com.dravidor.g2s.smarthost.algorithms.voucher.GtkVoucherCommandHandler;
import com.radblue.g2s.smarthost.v1.services.voucherdatabase.VoucherDatabaseServiceApi;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

public class RgsGtkVoucherCommandHandler extends GtkVoucherCommandHandler {

	public RgsGtkVoucherCommandHandler( final RgsGtkVoucherAlgorithm algorithm,
	                                    final VoucherDatabaseServiceApi voucherDatabaseApi ) {
		super( algorithm, voucherDatabaseApi );
	}

	@Override
	protected EventSubscriptionFilterSet createEventSubscriptionFilterSet() {
		// Each call returns a new filter set built with no arguments.
		return new EventSubscriptionFilterSet();
	}
}
