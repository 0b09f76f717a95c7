/*
 * Coin-accepted log entry that records the accepting device id, the coin data and two timestamps.
 * Amount, currency, denomination and token flag are read from the coin on each call rather than
 * stored. The acceptance time is fixed at construction, while the acknowledgement time stays at
 * DateUtil.ZERO_CALENDAR until update() replaces it.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.coinacceptor;

import com.radblue.gsa.g2s.core.types.CurrencyId;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.coinacceptor.CoinAcceptorDeviceCoinData;

import java.util.Calendar;

import uber.prime.utils.DateUtil;

public class GtkCoinAcceptorCoinAcceptedLogEntryImpl 
	extends GtkCoinAcceptorCoinAcceptedLogEntrySkeleton {
	

	private 
	Calendar acceptedCoinAckDateTime;
	
	private final
	DeviceId deviceId;
	
	private final 
	Calendar coinDateTime;
	
	private final
	CoinAcceptorDeviceCoinData coin;
	
	public GtkCoinAcceptorCoinAcceptedLogEntryImpl(
			final long sequenceNumber, 
			final long transactionId,
			final G2sDeviceIdentifier device,
			final CoinAcceptorDeviceCoinData coin) {
		super(
			sequenceNumber, 
			transactionId
		);
		
		// Dereferences device immediately, so a null device fails construction with
		// NullPointerException; coin is stored without a null check.
		this.deviceId = device.getDeviceId();
		this.coin = coin;
		this.coinDateTime = DateUtil.newInstance();
		this.acceptedCoinAckDateTime = DateUtil.ZERO_CALENDAR;
	}
	
	@Override
	public Calendar getAcceptedCoinAckDateTime() {
		return acceptedCoinAckDateTime;
	}

	public G2sMeterValue 
		getBaseCashableAmount(){
		return coin.getBaseCashableAmount();
	} 
	
	public Calendar getCoinDateTime() {
		return coinDateTime;
	}

	public 
	CurrencyId getCurrencyId() {
		return coin.getMoney().getCurrencyId();
	}

	public 
	G2sDenomId getDenomId() {
		return coin.getMoney().getDenomId();
	}
	
	@Override
	public 
	DeviceId getDeviceId() {
		return deviceId;
	}

	public boolean isToken(){
		return coin.isToken();
	}

	/**
	 * Overrides the skeleton's throwing update; each call overwrites the acknowledgement time with
	 * a fresh DateUtil.newInstance() value.
	 */
	public void update() {
		this.acceptedCoinAckDateTime = DateUtil.newInstance();
	}
}
