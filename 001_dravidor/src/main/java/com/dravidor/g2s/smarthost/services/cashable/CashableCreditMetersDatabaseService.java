package com.dravidor.g2s.smarthost.services.cashable;

import com.radblue.gsa.common.services.PlatformServiceApiSkeleton;
import com.radblue.gsa.g2s.common.services.G2sPlatformService;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import uber.prime.utils.ClassUtil;

/**
 * Stores and retrieves cashable credit meters and last wagers per egm to
 * make them available to other components
 */
public final class CashableCreditMetersDatabaseService
		extends
		G2sPlatformService< CashableCreditMetersDatabaseServiceConfig , CashableCreditMetersDatabaseServiceApi > {
	
	/**
	 * The api exposed by this service
	 */
	private final CashableCreditMetersDatabaseServiceApi api;

	/**
	 * Persistent storage for cashable credit meter data
	 */
	private final CashableCreditMeterDatabase cashableCreditMetersDatabase;
	
	/**
	 * Persistent storage for the last wager on a game
	 */
	private final LastWagerDatabase lastWagerDatabase;

	/**
	 * Constructs an instance of the data service
	 * 
	 * @param config
	 *        the service configuration
	 */
	@ClassUtil.NewInstanceConstructor
	public CashableCreditMetersDatabaseService(
			final CashableCreditMetersDatabaseServiceConfig config
	) {
		super( config );
		infof(
				"Cashable Credit Meter Database : %s",
				config.getCashableCreditDatabaseName()
		);
		api = new PlatformServiceApiImpl();
		// The database is a singleton. If one already exists, the configured file name is ignored
		// and the existing instance is used.
		cashableCreditMetersDatabase =
				CashableCreditMeterDatabase.getInstance( config.getCashableCreditDatabaseName() );
		// Load the database
		cashableCreditMetersDatabase.getRecord( EgmId.UNDEFINED );
		lastWagerDatabase = LastWagerDatabase.getInstance( config.getLastWagerDatabaseName() );
	}

	/**
	 * @return the api
	 */
	@Override
	public CashableCreditMetersDatabaseServiceApi getApi() {
		return api;
	}

	/**
	 * Unlike CashableCreditMeterDatabase.reset(), this leaves the singleton in place, so a later
	 * getInstance returns this same shut-down instance.
	 */
	public void shutdown() {
		lastWagerDatabase.shutdown();
		cashableCreditMetersDatabase.shutdown();
	}

	/**
	 * Adds to the cashable credit meters database entry for the given egm id
	 * 
	 * @param egmId
	 *        the egm id of the entry to modify
	 * @param delta
	 *        the value to add
	 */
	CashableCreditMeterDatabase.CashableCreditMeterRecord add( final EgmId egmId, final G2sMeterValue delta ) {
		// Store the new values
		CashableCreditMeterDatabase.CashableCreditMeterRecord record = cashableCreditMetersDatabase
				.add( egmId, delta );
		// The logged text shows only the egm id and meter value, not the outcome data.
		infof( "Added record %s", record );
		return record;
	}
	
	/**
	 * Returns the last set of outcome data for the egm
	 * 
	 * @param egmId
	 *        the egm id
	 * @return the last outcome data, or <code>null</code> if no record exists
	 */
	CashableCreditMeterDatabase.CentralOutcomeData getLastCentralOutcome( final EgmId egmId ) {
		// Unlike getOrCreateRecord, this never creates a record.
		final CashableCreditMeterDatabase.CashableCreditMeterRecord record = cashableCreditMetersDatabase.getRecord( egmId );
		if ( record == null) {
			return null;
		}
		return record.getOutcomeData();
	}
	
	/**
	 * Returns the last transaction for the egm
	 * 
	 * @param egmId
	 *        the egm id
	 * @return the last transaction id
	 */
	long getLastTransactionId( final EgmId egmId ) {
		return lastWagerDatabase.getLastTransactionId( egmId );
	}

	/**
	 * Returns the last wager for the egm
	 * 
	 * @param egmId
	 *        the egm id
	 * @return the last wager
	 */
	G2sMeterValue getLastWager( final EgmId egmId ) {
		return lastWagerDatabase.getLastWager( egmId );
	}

	/**
	 * @param egmId
	 *        the egm id
	 * @return record for the given egm id in the database, created if missing
	 */
	CashableCreditMeterDatabase.CashableCreditMeterRecord getOrCreateRecord( final EgmId egmId ) {
		return cashableCreditMetersDatabase.getOrCreate( egmId );
	}

	/**
	 * Returns the data record for the given egm id
	 * 
	 * @param egmId
	 *        the egm id whose record is to be returned
	 * @return the record for the given egm id, if any
	 */
	CashableCreditMeterDatabase.CashableCreditMeterRecord getRecord( final EgmId egmId ) {
		return cashableCreditMetersDatabase.getRecord( egmId );
	}

	/**
	 * Sets the last transaction for the egm
	 * 
	 * @param egmId
	 *        the egm id
	 * @param transactionId
	 *        the last transaction id that resulted in the central outcomes if any
	 */
	void setLastTransactionId( final EgmId egmId, final long transactionId ) {
		lastWagerDatabase.setLastTransactionId( egmId, transactionId );
	}

	/**
	 * Sets the last wager for the egm
	 * 
	 * @param egmId
	 *        the egm id
	 * @param lastWager
	 *        the last wager amount
	 */
	void setLastWager( final EgmId egmId, final G2sMeterValue lastWager ) {
		lastWagerDatabase.add( egmId, lastWager );
	}

	/**
	 * Subtracts from the cashable credit meter value
	 * 
	 * @param egmId
	 *        the egm id
	 * @param amount
	 *        the value to subtract
	 */
	CashableCreditMeterDatabase.CashableCreditMeterRecord subtract( final EgmId egmId,
			final G2sMeterValue amount ) {
		// Store the new values
		return cashableCreditMetersDatabase.subtract( egmId, amount );
	}

	/**
	 * Updates the central outcome data for the egm
	 * 
	 * @param egmId
	 *        the egm id
	 * @param outcomeData
	 *        the outcome data
	 */
	void update( final EgmId egmId, final CashableCreditMeterDatabase.CentralOutcomeData outcomeData ) {
		// Only the outcome data is replaced; the meter value is kept, or starts at zero when no
		// record exists.
		cashableCreditMetersDatabase.update( egmId, outcomeData );
	}

	/**
	 * Updates the cashable credit meter database entry for the given egm id
	 * 
	 * @param egmId
	 *        the egm id of the entry to modify
	 * @param newHostCashableCreditMeterValue
	 *        the new cashable credit meter value to track
	 */
	CashableCreditMeterDatabase.CashableCreditMeterRecord update( final EgmId egmId,
			final G2sMeterValue newHostCashableCreditMeterValue ) {
		// Only the meter is replaced; existing outcome data is kept.
		return cashableCreditMetersDatabase.update( egmId, newHostCashableCreditMeterValue );
	}

	/**
	 * An instance of the persistent storage api manager
	 */
	private class PlatformServiceApiImpl extends PlatformServiceApiSkeleton implements
			CashableCreditMetersDatabaseServiceApi {

		/**
		 * Construct an instance of the data service api
		 */
		PlatformServiceApiImpl() {
			super();
		}

		@Override
		public CashableCreditMeterDatabase.CashableCreditMeterRecord add(
				final EgmId egmId, final G2sMeterValue delta ) {
			// Every api call goes through the service methods, so the logging in add applies to
			// api callers too.
			return CashableCreditMetersDatabaseService.this.add( egmId, delta );
		}

		@Override
		public CashableCreditMeterDatabase.CentralOutcomeData getLastCentralOutcome( final EgmId egmId ) {
			return CashableCreditMetersDatabaseService.this.getLastCentralOutcome(egmId);
		}

		@Override
		public long getLastTransactionId( final EgmId egmId ) {
			return CashableCreditMetersDatabaseService.this.getLastTransactionId( egmId );
		}

		@Override
		public G2sMeterValue getLastWager( final EgmId egmId ) {
			return CashableCreditMetersDatabaseService.this.getLastWager( egmId );
		}

		@Override
		public CashableCreditMeterDatabase.CashableCreditMeterRecord getOrCreateRecord(
				final EgmId egmId ) {
			return CashableCreditMetersDatabaseService.this
					.getOrCreateRecord( egmId );
		}

		@Override
		public CashableCreditMeterDatabase.CashableCreditMeterRecord getRecord(
				final EgmId egmId ) {
			return CashableCreditMetersDatabaseService.this.getRecord( egmId );
		}

		@Override
		public void setLastTransactionId( final EgmId egmId,  final long transactionId ) {
			CashableCreditMetersDatabaseService.this.setLastTransactionId( egmId , transactionId );
		}

		@Override
		public void setLastWager( final EgmId egmId, final G2sMeterValue lastWager ) {
			CashableCreditMetersDatabaseService.this.setLastWager( egmId , lastWager );
		}
		
		@Override
		public CashableCreditMeterDatabase.CashableCreditMeterRecord subtract(
				final EgmId egmId, final G2sMeterValue amount ) {
			return CashableCreditMetersDatabaseService.this.subtract( egmId, amount );
		}

		@Override
		public void update(
				final EgmId egmId, final CashableCreditMeterDatabase.CentralOutcomeData outcomeData ) {
			CashableCreditMetersDatabaseService.this.update( egmId, outcomeData );
		}

		@Override
		public CashableCreditMeterDatabase.CashableCreditMeterRecord update(
				final EgmId egmId,
				final G2sMeterValue newHostCashableCreditMeterValue ) {
			return CashableCreditMetersDatabaseService.this
					.update( egmId, newHostCashableCreditMeterValue );
		}

	}
}
