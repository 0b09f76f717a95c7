/*
 * Abstract base for GtkCentralOutcome implementations that leaves both getters abstract.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.central;

import com.radblue.gsa.g2s.datamodel.bindings.central.G2sCentralOutcome;

import uber.prime.exceptions.UberRuntimeException;

public abstract class GtkCentralOutcomeSkeleton implements GtkCentralOutcome {
	
	protected GtkCentralOutcomeSkeleton() {
		super();
	}

	/**
	 * Throws UberRuntimeException for any argument, so a subclass must override it to accept
	 * updates.
	 */
	public void update(final G2sCentralOutcome centralOutcome){
		throw new UberRuntimeException("This method should never be called");
	}
}
