package com.dravidor.g2s.smarthost.services.centraloutcome;

import com.radblue.g2s.smarthost.v1.services.centraloutcomedb.OutcomeIdGeneratorImpl;
import com.radblue.gsa.common.services.PlatformServiceApiSkeleton;
import com.radblue.gsa.g2s.common.outcome.GameState;
import com.radblue.gsa.g2s.common.outcome.OutcomeFacade;
import com.radblue.gsa.g2s.common.outcome.OutcomeFactory;
import com.radblue.gsa.g2s.common.outcome.OutcomeIdGenerator;
import com.radblue.gsa.g2s.common.outcome.OutcomeResult;
import com.radblue.gsa.g2s.common.outcome.PresentationData;
import com.radblue.gsa.g2s.common.services.G2sPlatformService;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import uber.prime.utils.ClassUtil;

/**
 * The service is responsible for generating the outcome of games separately from the EGMs. It makes use of the
 * {@link OutcomeFactory} to determine the appropriate facade and then delegates to the facade.
 */
public final class CentralOutcomeService extends G2sPlatformService<CentralOutcomeServiceConfig, CentralOutcomeServiceApi> {

    private final CentralOutcomeServiceApiImpl api;
    private OutcomeFactory outcomeFactory;
    /**
     * Field initializers run after super(config) and before the constructor body, so this
     * generator already exists when it is passed to the factory below.
     */
    private final OutcomeIdGenerator outcomeIdGenerator = new OutcomeIdGeneratorImpl();

    /**
     * Construct the service using the configuration {@code config}.
     * 
     * @param config The {@link CentralOutcomeServiceConfig} to use.
     */
    @ClassUtil.NewInstanceConstructor
    public CentralOutcomeService(final CentralOutcomeServiceConfig config) {
        super(config);
        api = new CentralOutcomeServiceApiImpl();
        try {
            // The configured factory class is looked up by a constructor that takes a single
            // OutcomeIdGenerator, and this service's own generator is passed to it.
            final ClassUtil.UberConstructor<? extends OutcomeFactory> constructor =
                    ClassUtil.getConstructor(config.getOutcomeFactoryClass(), OutcomeIdGenerator.class);
            outcomeFactory =
                    constructor
                            .newInstance(outcomeIdGenerator);
        } catch (final Exception e) {
            // Any failure here is only logged, so building the service never fails because of the
            // factory. The service is created with outcomeFactory left null.
            errorf(e, "Unable to allocate the Outcome Factory Class %s", config.getOutcomeFactoryClass());
            outcomeFactory = null;
        }
        // Logs the allocated factory, or "null" when allocation failed.
        infof("Outcome Factory: %s", outcomeFactory);
    }

    @Override
    public CentralOutcomeServiceApi getApi() {
        return api;
    }

    /**
     * Delegates to the {@link OutcomeFacade} matching {@code args}.
     * 
     * @return The {@link OutcomeResult}, or {@code null} if no facade is found or it yields no result.
     */
    OutcomeResult getCentralOutcome(final CentralOutcomeServiceApi.Arguments args, final long transactionId,
            final G2sMeterValue wagerAmount, final G2sMeterValue currentBankBalance,
            final PresentationData egmPresentationData) {
        // The four raw values go in the order device, theme, paytable, denom. This is not the
        // order the Arguments constructor takes them in. getState does the same lookup, so the two
        // must stay in step to reach the same facade.
        final OutcomeFacade facade = outcomeFactory.getOutcomeFacade(
                args.getDeviceId().getValue(),
                args.getThemeId().getValue(),
                args.getPayTableId().getValue(),
                args.getDenomId().getValue());
        // A missing facade is logged as a warning. A facade that returns no result is logged as an
        // error, and both cases return null.
        if (facade == null) {
            warnf("Unable to find an outcome facade for args %s", args);
            return null;
        }
        infof("Outcome Facade: %s", facade);
        final OutcomeResult result = facade.getCentralOutcome(
                transactionId,
                wagerAmount,
                currentBankBalance,
                egmPresentationData);
        if (result == null) {
            errorf("Unable to get central outcome for args %s", args);
            return null;
        }
        infof("Central Outcome Result: %s", result);
        return result;
    }

    /**
     * Delegates to the {@link OutcomeFacade} matching {@code args}.
     * 
     * @return The {@link GameState}, or {@code null} if no facade is found or it yields no state.
     */
    GameState getState(final CentralOutcomeServiceApi.Arguments args) {
        // This is the same lookup as in getCentralOutcome, with the same argument order.
        final OutcomeFacade facade = outcomeFactory.getOutcomeFacade(
                args.getDeviceId().getValue(),
                args.getThemeId().getValue(),
                args.getPayTableId().getValue(),
                args.getDenomId().getValue());
        if (facade == null) {
            warnf("Unable to find an outcome facade for args %s", args);
            return null;
        }
        final GameState gameState = facade.getState();
        if (gameState == null) {
            errorf("Unable to get game state for args %s", args);
            return null;
        }
        infof("Game State: %s", gameState);
        return gameState;
    }

    /**
     * Default implementation of the {@link CentralOutcomeServiceApi} interface to pass through method calls into the
     * actual {@link CentralOutcomeService}.
     */
    private class CentralOutcomeServiceApiImpl extends PlatformServiceApiSkeleton
            implements
                CentralOutcomeServiceApi {
        /**
         * This is a non-static inner class, so every call is bound to the enclosing service
         * instance through CentralOutcomeService.this.
         */
        CentralOutcomeServiceApiImpl() {
        }

        @Override
        public OutcomeResult getCentralOutcome(final Arguments args, final long transactionId,
                final G2sMeterValue wagerAmount, final G2sMeterValue currentBankBalance,
                final PresentationData egmPresentationData) {
            return CentralOutcomeService.this.getCentralOutcome(args, transactionId, wagerAmount, currentBankBalance,
                    egmPresentationData);
        }

        @Override
        public GameState getState(final Arguments args) {
            return CentralOutcomeService.this.getState(args);
        }
    }
}
