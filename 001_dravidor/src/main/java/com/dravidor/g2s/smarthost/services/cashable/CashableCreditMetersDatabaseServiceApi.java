package com.dravidor.g2s.smarthost.services.cashable;

import com.radblue.gsa.common.services.PlatformServiceApi;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

/**
 * The api exposed by the data service
 */
public interface CashableCreditMetersDatabaseServiceApi extends PlatformServiceApi {

	/**
	 * Adds delta to the meter, keeping the outcome data. A missing record is created with the
	 * delta as its value.
	 */
	CashableCreditMeterDatabase.CashableCreditMeterRecord add( final EgmId egmId , final G2sMeterValue delta );

	/**
	 * Returns the last set of outcome data for the egm
	 * 
	 * @param egmId
	 *        the egm id
	 * @return the last outcome data
	 */
	CashableCreditMeterDatabase.CentralOutcomeData getLastCentralOutcome( EgmId egmId );
	
	/**
	 * Returns the last transaction for the egm
	 * 
	 * @param egmId
	 *        the egm id
	 * @return the last transaction id
	 */
	long getLastTransactionId( EgmId egmId );

	/**
	 * Returns the last wager for the egm
	 * 
	 * @param egmId
	 *        the egm id
	 * @return the last wager
	 */
	G2sMeterValue getLastWager( EgmId egmId );

	/**
	 * @param egmId
	 *        the egm id
	 * @return the record with the given egm id from the database, created if missing
	 */
	CashableCreditMeterDatabase.CashableCreditMeterRecord getOrCreateRecord( EgmId egmId );

	/**
	 * Returns null when the egm has no record; this never creates one.
	 */
	CashableCreditMeterDatabase.CashableCreditMeterRecord getRecord( EgmId egmId );

	/**
	 * Sets the last transaction for the egm
	 * 
	 * @param egmId
	 *        the egm id
	 * @param transactionId
	 *        the last transaction id that resulted in the central outcomes if any
	 */
	void setLastTransactionId( EgmId egmId , long transactionId );

	/**
	 * Sets the last wager for the egm
	 * 
	 * @param egmId
	 *        the egm id
	 * @param lastWager
	 *        the last wager amount
	 */
	void setLastWager( EgmId egmId, G2sMeterValue lastWager );

	/**
	 * A record for the egm must already exist. The amount is taken off the meter, and the outcome
	 * data is kept.
	 */
	CashableCreditMeterDatabase.CashableCreditMeterRecord subtract( EgmId egmId,
			G2sMeterValue amount );

	/**
	 * Updates the central outcome data for the egm
	 * 
	 * @param egmId
	 *        the egm id
	 * @param outcomeData
	 *        the outcome data
	 */
	void update( final EgmId egmId, final CashableCreditMeterDatabase.CentralOutcomeData outcomeData );

	/**
	 * Replaces the meter value and keeps the outcome data. A missing record is created with empty
	 * outcome data.
	 */
	CashableCreditMeterDatabase.CashableCreditMeterRecord update( EgmId egmId, G2sMeterValue newHostCashableCreditMeterValue );

}
