/*
 * Holds six numeric values about one wagering transaction: balance after, denomination id, max
 * award, total won, transaction id and wager. The full constructor passes five of them through
 * range checks before storing them, and toString joins all six with colons.
 */
package com.dravidor.outcome;

import com.dravidor.gsa.g2s.core.types.GtkUnsigned;

import uber.prime.utils.ValidateUtils;

public class StandardOutput {
	
	private long balanceAfter;
	private long denomId;
	private int maxAward;
	private long totalWon;
	private long txnId;
	private long wager;
	
	/**
	 * Leaves every field at zero and runs no range checks.
	 */
	public StandardOutput() {
		
	}
	
	public StandardOutput(final int maxAward,
						  final long balanceAfter, 
						  final long denomId, 
					      final long totalWon,
			              final long txnId,
			              final long wager) {
		
		// The checks run before any field is assigned; maxAward is an int and is not checked, so
		// any int value is stored as given.
		validateInputs(balanceAfter, denomId, totalWon, txnId, wager);
		
		this.maxAward	 = maxAward;
		this.balanceAfter = balanceAfter;
		this.denomId		 = denomId;
		this.totalWon	 = totalWon;
		this.txnId		 = txnId;
		this.wager		 = wager;
	}

	public long getBalanceAfter() {
		return this.balanceAfter;
	}

	public long getDenomId() {
		return this.denomId;
	}

	public int getMaxAward(){
		return this.maxAward;
	}
	
	public long getTotalWon() {
		return this.totalWon;
	}

	public long getTxnId() {
		return this.txnId;
	}

	public long getWager() {
		return wager;
	}
	
	/**
	 * Order is maxAward first, then the constructor's long arguments, e.g. values 5,100,1,20,7,10
	 * give "5:100:1:20:7:10".
	 */
	public String toString(){
	    return maxAward + ":" + balanceAfter + ":" + denomId + ":" + totalWon + ":" + txnId + ":" + wager;
	  }
	
	// Each value must fit in the unsigned 32-bit range.
	private void validateInputs(final long balanceAfter,
								final long denomId,
								final long totalWon,
								final long txnId,
								final long wager){
		ValidateUtils.isFalse(balanceAfter < 0 || balanceAfter > GtkUnsigned.MAX_VALUE);
		ValidateUtils.isFalse(denomId < 0 || denomId > GtkUnsigned.MAX_VALUE);
		ValidateUtils.isFalse(totalWon < 0 || totalWon > GtkUnsigned.MAX_VALUE);
		ValidateUtils.isFalse(txnId < 0 || txnId > GtkUnsigned.MAX_VALUE);
		ValidateUtils.isFalse(wager < 0 || wager > GtkUnsigned.MAX_VALUE);
	}
}
