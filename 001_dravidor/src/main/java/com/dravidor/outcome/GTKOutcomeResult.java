/*
 * Carries one outcome from GTKOutcomeGenerator: the base fields plus the native API return code,
 * the host presentation data and the host cashable amount. All of these are fixed at construction,
 * and toString echoes every one except the presentation data.
 */
package com.dravidor.outcome;

import com.radblue.gsa.g2s.common.outcome.OutcomeResult;
import com.radblue.gsa.g2s.common.outcome.OutcomeResultSkeleton;
import com.radblue.gsa.g2s.common.outcome.PresentationData;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

/**
 * Currently, this is a pure data class.
 * 
 */
public class GTKOutcomeResult extends OutcomeResultSkeleton implements OutcomeResult {

    /**
     * Set by the generator from the native output's balance after the game.
     */
    private final long hostCashableAmt;

    private final PresentationData hostPresentationData;

    /**
     * The native return code is passed through unchecked; the generator treats 0 as success from
     * its other native calls, but here a non-zero code is only recorded.
     */
    private final int result;
	
    public GTKOutcomeResult(final long outcomeId, final long gameSetId,
            final long subSetId, final String outcomeReference,
            final String outcomeType, final G2sMeterValue outcomeValue,
            final int winLevelIndex, final String lookupReference,
            final int apiResult,
            final PresentationData hostPresentationData,
            final long hostCashableAmt) {
        super(outcomeId, gameSetId, subSetId, outcomeReference, outcomeType,
                outcomeValue, winLevelIndex, lookupReference);
		
        this.result = apiResult;
        this.hostPresentationData = hostPresentationData;
        this.hostCashableAmt = hostCashableAmt;
    }
	
    public long getHostCashableAmt() {
        return hostCashableAmt;
    }
	
    public PresentationData getHostPresentationData() {
        return hostPresentationData;
    }
	
    public int getResult() {
        return result;
    }

    @Override
    public String toString() {	
        return "GTKOutcomeResult( " + super.toString() + ", hostCashableAmt="
                + hostCashableAmt + ", result=" + result + " )";
    }
}
