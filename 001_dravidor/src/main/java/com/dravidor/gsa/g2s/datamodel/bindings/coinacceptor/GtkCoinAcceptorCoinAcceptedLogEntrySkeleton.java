/*
 * Abstract base for coin-accepted log entries whose constructors forward to G2sLogEntrySkeleton;
 * the no-argument form uses sequence number and transaction id 0.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.coinacceptor;

import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntrySkeleton;

public abstract class GtkCoinAcceptorCoinAcceptedLogEntrySkeleton 
	extends G2sLogEntrySkeleton 
	implements GtkCoinAcceptorCoinAcceptedLogEntry {

	protected GtkCoinAcceptorCoinAcceptedLogEntrySkeleton(){
		this(0, 0);
	}
	
	protected GtkCoinAcceptorCoinAcceptedLogEntrySkeleton(
		final G2sLogEntry logEntry){
		super(logEntry);
	}
			
	protected GtkCoinAcceptorCoinAcceptedLogEntrySkeleton(
			final long sequenceNumber,
			final long transactionId){
		super(sequenceNumber, transactionId);
	}			

	/**
	 * Throws unconditionally; GtkCoinAcceptorCoinAcceptedLogEntryImpl overrides it to stamp the
	 * acknowledgement time.
	 */
	public void update(){
		throw new RuntimeException("This method should never be called");	
	}	
}
