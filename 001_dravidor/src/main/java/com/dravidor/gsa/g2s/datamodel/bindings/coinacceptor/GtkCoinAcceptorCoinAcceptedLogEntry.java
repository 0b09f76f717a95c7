package com.dravidor.gsa.g2s.datamodel.bindings.coinacceptor;

import com.radblue.gsa.g2s.core.types.CurrencyId;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;

import java.util.Calendar;

/**
 * Log record of one accepted coin, from the coin's value and denomination to the time the entry is
 * acknowledged.
 */
public interface GtkCoinAcceptorCoinAcceptedLogEntry extends G2sLogEntry {

	public G2sMeterValue getBaseCashableAmount();

	public CurrencyId getCurrencyId();
	
	public G2sDenomId getDenomId();
	
	public DeviceId getDeviceId();
	
	/*
	 * Set to the date/time the coin was accepted or recognized.
	 */
	public Calendar getCoinDateTime();
	
	/*
	 * @return true if the money is token
	 */
	public boolean isToken();

	/**
	 * Marks the entry as acknowledged and sets the acknowledge time.
	 */
	public void update();

	/*
	 * Set to the date/time the log entry was actually updated 
	 */
	public Calendar getAcceptedCoinAckDateTime(); 
	
	}
