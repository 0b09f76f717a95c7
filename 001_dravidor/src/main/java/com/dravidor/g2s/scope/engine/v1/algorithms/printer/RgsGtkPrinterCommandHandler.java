/*
 * Printer command handler that hands its algorithm to the parent handler and changes only how the
 * event subscription filter set is created.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.printer;

import com.radblue.g2s.smarthost.v1.algorithms.printer.PrinterCommandHandler;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;

public class RgsGtkPrinterCommandHandler extends PrinterCommandHandler {

	public RgsGtkPrinterCommandHandler( final RgsGtkPrinterAlgorithm algorithm ) {
		super( algorithm );
	}

	@Override
	protected EventSubscriptionFilterSet createEventSubscriptionFilterSet() {
		// Each call builds a new filter set with no arguments instead of reusing one.
		return new EventSubscriptionFilterSet();
	}
}
