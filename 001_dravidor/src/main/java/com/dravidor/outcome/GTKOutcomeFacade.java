/*
 * Binds one device to one outcome generator for a theme, pay table and denomination. Generators
 * are cached in a static map shared by every facade, so facades for the same game on different
 * devices reuse one generator. Each facade owns its own pair of previous and new game states and
 * hands both to the generator on every outcome request.
 */
package com.dravidor.outcome;

import com.dravidor.gsa.g2s.core.types.GenConfigKey;
import com.radblue.gsa.g2s.common.outcome.GameState;
import com.radblue.gsa.g2s.common.outcome.OutcomeFacadeSkeleton;
import com.radblue.gsa.g2s.common.outcome.OutcomeGenerator;
import com.radblue.gsa.g2s.common.outcome.OutcomeIdGenerator;
import com.radblue.gsa.g2s.common.outcome.OutcomeResult;
import com.radblue.gsa.g2s.common.outcome.PresentationData;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import java.util.Map;

import uber.prime.logger.LoggerFacade;
import uber.prime.logger.ModernLogger;
import uber.prime.utils.CollectionUtil;

public class GTKOutcomeFacade extends OutcomeFacadeSkeleton {
	
    /**
     * Keyed by theme, pay table and denomination; entries are only ever added, so a cached
     * generator stays for the life of the class.
     */
    private static final Map<GenConfigKey, GTKOutcomeGenerator> GENERATORS = CollectionUtil
            .newMap("generators", GenConfigKey.class);
    private static final ModernLogger LOGGER = LoggerFacade.getInstanceByClassName(GTKOutcomeFacade.class, "GTK Outcome Facade");

    private final GameState gameInstState;

    private GTKOutcomeGenerator generator;
    private final GameState newGameInstState;

    private final OutcomeIdGenerator outcomeIdGenerator;

    public GTKOutcomeFacade(final long deviceId, final String themeId,
            final String payTableId, final long denomId,
            final OutcomeIdGenerator outcomeIdGenerator) {
		
        final GenConfigKey key = new GenConfigKey(themeId, payTableId, denomId);
		
        if (GENERATORS.containsKey(key)) {
            generator = GENERATORS.get(key);
        } else {
            generator = new GTKOutcomeGenerator(themeId, payTableId, denomId);
            GENERATORS.put(key, generator);
        }

        // Two separate states are taken from the generator's initial state: the first is passed as
        // the previous state and returned by getState, the second as the new state.
        gameInstState = generator.getInstanceState(deviceId);
        newGameInstState = generator.getInstanceState(deviceId);
		
        this.outcomeIdGenerator = outcomeIdGenerator;
    }

    @Override
    public void commitCentralOutcome(final long transactionId) {
        // Commit only logs the transaction id and changes no state.
        LOGGER.infof("Committing central outcome transaction id %d",
                transactionId);
    }

    /**
     * Synchronized on this facade, so outcome requests through one facade run one at a time.
     */
    @Override
    public synchronized OutcomeResult getCentralOutcome(final long transactionId,
            final G2sMeterValue wagerAmount,
            final G2sMeterValue currentBankBalance,
            final PresentationData egmPresentationData) {
		
        return generator.getCentralOutcome(transactionId, wagerAmount,
                currentBankBalance, egmPresentationData, gameInstState,
                newGameInstState, outcomeIdGenerator);
    }

    @Override
    public OutcomeGenerator getGenerator() {
		
        return generator;
    }

    @Override
    public GameState getState() {
		
        return gameInstState;
    }

    @Override
    public String toString() {
		
        return "GTK Outcome Facade: " + generator;
    }
}
