/*
 * Central log entry that passes every constructor argument unchanged to CentralLogEntrySkeleton
 * and overrides the outcome factory to return an inner GtkCentralOutcomeImpl. Each such outcome is
 * bound to the entry that created it and reports a zero host cashable amount and no host
 * presentation data.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.central;

import com.radblue.gsa.g2s.common.outcome.PresentationData;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.central.CentralLogEntrySkeleton;
import com.radblue.gsa.g2s.datamodel.bindings.gameplay.GamePlayRecallLogEntry;
import com.radblue.gsa.g2s.devices.CentralDevice;
import com.radblue.gsa.g2s.devices.GamePlayDevice;

public class GtkCentralLogEntryImpl 
	extends CentralLogEntrySkeleton 
	implements GtkCentralLogEntry {

	public GtkCentralLogEntryImpl(
		final long sequenceNumber, 
		final long transactionId,
		final GamePlayDevice gamePlayDevice,
		final GamePlayRecallLogEntry gamePlayLogEntry,
		final CentralDevice centralDevice,
		final G2sMeterValue cashableAmount,
		final G2sMeterValue promoAmount,
		final G2sMeterValue nonCashableAmount,
		final int outcomesPerRequest) {
		super(sequenceNumber, 
			transactionId, 
			gamePlayDevice, 
			gamePlayLogEntry, 
			centralDevice, 
			cashableAmount, 
			promoAmount, 
			nonCashableAmount, 
			outcomesPerRequest);
	}
	
	/**
	 * Returns a new outcome on each call, and that inner outcome keeps a reference to this entry.
	 */
	protected CentralLogEntrySkeleton.G2sCentralOutcomeImpl 
		createCentralOutcome() {
		return new GtkCentralOutcomeImpl();
	}
	
	class GtkCentralOutcomeImpl 
	extends CentralLogEntrySkeleton.G2sCentralOutcomeImpl 
	implements GtkCentralOutcome {

		/**
		 * Final and set to G2sMeterValue.ZERO, so every outcome reports a zero host cashable
		 * amount.
		 */
		private final G2sMeterValue hostCashableAmount = G2sMeterValue.ZERO;
		
		public GtkCentralOutcomeImpl() {
			// Passes the enclosing log entry to the base outcome, so an outcome cannot be built
			// without an owning entry.
			super(GtkCentralLogEntryImpl.this);
		}

		@Override
		public G2sMeterValue getHostCashableAmount() {
			return hostCashableAmount;
		}

		@Override
		public PresentationData 
			getHostPresentationData() {
			// Always null, so callers must check before using the presentation data.
			return null;
		}
	}
}
