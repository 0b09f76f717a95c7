package com.dravidor.gsa.g2s.datamodel.bindings.coinacceptor;

import com.radblue.gsa.g2s.core.types.CurrencyId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

/**
 * Stand-alone view of an accepted coin; it does not extend any library type.
 */
public interface GtkCoinAcceptorAcceptedCoin {

	public G2sMeterValue getBaseCashableAmount();
	
	/**
	 * Gets the Currency Id
	 * @return
	 */
	public CurrencyId getCurrencyId();
	/**
	 * Gets the Denom Id
	 * @return
	 */
	public G2sDenomId getDenomId();
	
	/**
	 * Gets the Transaction ID
	 * @return
	 */
	public long getTransactionId();
	
	/**
	 * @return true if the money is token
	 */
	public boolean isToken();
}
