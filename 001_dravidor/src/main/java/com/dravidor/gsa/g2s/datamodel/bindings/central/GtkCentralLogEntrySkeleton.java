/*
 * Abstract base for central log entries built on G2sLogEntrySkeleton, whose constructors each
 * forward to the parent. All three update overloads throw RuntimeException unconditionally, so a
 * subclass that needs updates must override the matching overload.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.central;

import com.radblue.gsa.g2s.core.enums.G2SCentralOutcomeException;
import com.radblue.gsa.g2s.core.enums.OutcomeState;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntrySkeleton;
import com.radblue.gsa.g2s.datamodel.bindings.central.G2sCentralOutcome;

import java.util.Collection;

public abstract class GtkCentralLogEntrySkeleton 
extends G2sLogEntrySkeleton 
implements GtkCentralLogEntry {

	/**
	 * Delegates to the two-argument constructor with sequence number and transaction id both 0.
	 */
	protected GtkCentralLogEntrySkeleton(){
		this(0, 0);
	}

	protected GtkCentralLogEntrySkeleton(
		final G2sLogEntry logEntry){
		super(logEntry);
	}
			
	protected GtkCentralLogEntrySkeleton(
			final long sequenceNumber,
			final long transactionId){
		super(sequenceNumber, transactionId);
	}			
	
	/**
	 * Throws for every outcome state, including null.
	 */
	public void update(final OutcomeState outcomeState){
		throw new RuntimeException("This method should never be called");
	}
	
	public void 
		update(
			final OutcomeState outcomeState, 
			final Collection<? extends G2sCentralOutcome> centralOutcomes) {
		throw new RuntimeException("This method should never be called");
	}
	
	public void update(
			final OutcomeState outcomeState, 
			final G2SCentralOutcomeException newOutcomeException) {
		throw new RuntimeException("This method should never be called");
	}
}
