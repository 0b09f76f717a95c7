/*
 * Validates the outcome request values before they reach native code. GTKOutcomeGenerator builds
 * one per request from its generator id and denomination and from the wager and bank balance meter
 * values.
 */
package com.dravidor.outcome;

import com.dravidor.gsa.g2s.core.types.GtkUnsigned;

/**
 * Pure data object for the outcome request input. Simple wrapper around
 * native structure with encapsulation.
 * 
 */
public class StandardInput {
    private final long currentBankBalance;

    private final long denomId;

    private final int genConfigId;

    private final long wagerAmount;
	
    public StandardInput(final int genConfigId, final long denomId,
            final long wagerAmount, final long currentBankBalance) {
		
        // Each of the three amounts must lie in 0 to GtkUnsigned.MAX_VALUE inclusive; for example,
        // a wager of -1 throws "WagerAmount is out of range: -1" before any field is set.
        if ((denomId < 0) || (denomId > GtkUnsigned.MAX_VALUE)) {
            throw new IllegalArgumentException("DenomID is out of range: "
                    + denomId);
        }
        if ((wagerAmount < 0) || (wagerAmount > GtkUnsigned.MAX_VALUE)) {
            throw new IllegalArgumentException("WagerAmount is out of range: "
                    + wagerAmount);
        }
        if ((currentBankBalance < 0)
                || (currentBankBalance > GtkUnsigned.MAX_VALUE)) {
            throw new IllegalArgumentException(
                    "CurrentBankBalance is out of range: "
                            + currentBankBalance);
        }
        // The generator id is stored without a range check.
        this.genConfigId = genConfigId;
        this.denomId = denomId;
        this.wagerAmount = wagerAmount;
        this.currentBankBalance = currentBankBalance;
    }
	
    public long getCurrentBankBalance() {
        return currentBankBalance;
    }
	
    public long getDenomId() {
        return denomId;
    }
	
    public int getGenConfigId() {
        return genConfigId;
    }
	
    public long getWagerAmount() {
        return wagerAmount;
    }
}
