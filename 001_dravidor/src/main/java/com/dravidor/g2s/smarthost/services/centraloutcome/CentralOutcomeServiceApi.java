package com.dravidor.g2s.smarthost.services.centraloutcome;

import com.radblue.gsa.common.services.PlatformServiceApi;
import com.radblue.gsa.g2s.common.outcome.GameState;
import com.radblue.gsa.g2s.common.outcome.OutcomeResult;
import com.radblue.gsa.g2s.common.outcome.PresentationData;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.PaytableId;
import com.radblue.gsa.g2s.core.types.ThemeId;

/**
 * Defines the API that the {@link CentralOutcomeService} implementation provides.
 */
public interface CentralOutcomeServiceApi extends PlatformServiceApi {

    /**
     * The argument type used by {@code CentralOutcomeServiceApi} methods.
     */
    public static class Arguments {

        /**
         * All four fields are final and set only by the constructor. An instance never changes
         * after it is built.
         */
        private final G2sDenomId denomId;

        private final DeviceId deviceId;

        private final PaytableId payTableId;

        private final ThemeId themeId;

        /**
         * Construct a {@code CentralOutcomeServiceApi.Arguments} instance using the denomId, deviceId, payTableId,
         * themeId values.
         * 
         * @param denomId The {@link G2sDenomId} to use.
         * @param deviceId The {@link DeviceId} to use.
         * @param payTableId The {@link PaytableId} to use.
         * @param themeId The {@link ThemeId} to use.
         */
        public Arguments(final G2sDenomId denomId, final DeviceId deviceId, final PaytableId payTableId,
                final ThemeId themeId) {
            // Nothing is checked for null here. toString and the facade lookup call a method on
            // every field, so callers must supply all four.
            this.denomId = denomId;
            this.deviceId = deviceId;
            this.payTableId = payTableId;
            this.themeId = themeId;
        }

        @Override
        public String toString() {
            // The fields appear in constructor order, giving a string of the form "DenomId: …,
            // DeviceId: …, paytableId: …, themeId: …".
            return "DenomId: " + denomId.toDisplayable() + ", DeviceId: " + deviceId.toDisplayable() + ", paytableId: "
                    + payTableId.toDisplayable() + ", themeId: " + themeId.toDisplayable();
        }

        /**
         * Package private getter for the denomId member.
         * 
         * @return The member denomId.
         */
        G2sDenomId getDenomId() {
            // The getters are package-private. Code outside this package can build an Arguments
            // but cannot read its values back.
            return denomId;
        }

        /**
         * Package private getter for the deviceId member.
         * 
         * @return The member deviceId.
         */
        DeviceId getDeviceId() {
            return deviceId;
        }

        /**
         * Package private getter for the payTableId member.
         * 
         * @return The member payTableId.
         */
        PaytableId getPayTableId() {
            return payTableId;
        }

        /**
         * Package private getter for the themeId member.
         * 
         * @return The member themeId.
         */
        ThemeId getThemeId() {
            return themeId;
        }
    }

    /**
     * Gets the central outcome for this service based on the {@code args}, {@code transactionId},
     * {@code wagerAmount}, {@code currentBankBalance}, and {@code egmPresentationData} passed in.
     * 
     * @param args The {@link Arguments} to use.
     * @param transactionId The ID of the transaction for this command.
     * @param wagerAmount The amount of the wager for this command.
     * @param currentBankBalance The current bank balance prior to this wager/outcome.
     * @param egmPresentationData The {@link PresentationData} for an EGM to pass to the central outcome service.
     * @return The {@link OutcomeResult} for the supplied arguments.
     */
    OutcomeResult getCentralOutcome(final Arguments args, final long transactionId, final G2sMeterValue wagerAmount,
            final G2sMeterValue currentBankBalance, final PresentationData egmPresentationData);

    /**
     * Gets the game state for the service based on the {@code args} passed in.
     * 
     * @param args The {@link Arguments} to use.
     * @return The {@link GameState} for the supplied arguments.
     */
    GameState getState(final Arguments args);
}
