/*
 * Keeps a per-EGM host cashable credit meter in step with the EGM's meter while answering three
 * central-determination commands. A getCentralOutcome request stores its wager as the last wager
 * and asks the outcome service for a result. It then works out the meter the host expects after
 * the wager and the win, saves that outcome under the transaction ID and replies; a request whose
 * ID is not above the stored one gets the saved outcome again. The matching commitOutcome checks
 * the EGM's reported meter against the stored meter minus the last wager plus the applied value,
 * changes the host meter only for accepted outcome exceptions, and stores the transaction ID.
 * Because both commands read and write the same per-EGM state in the cashable service,
 * getCentralOutcome must come before commitOutcome for a game; getGameState replies with generated
 * state bytes.
 */
package com.dravidor.g2s.smarthost.algorithms.central;

import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMeterDatabase;
import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMetersDatabaseServiceApi;
import com.dravidor.g2s.smarthost.services.cashable.mbevents.GtkCreditMeterTransactionMBEvent;
import com.dravidor.g2s.smarthost.services.centraloutcome.CentralOutcomeServiceApi;
import com.dravidor.gsa.g2s.commands.central.CentralCentralOutcome;
import com.dravidor.gsa.g2s.commands.central.CentralCommitOutcome;
import com.dravidor.gsa.g2s.commands.central.CentralGameState;
import com.dravidor.gsa.g2s.commands.central.CentralGetCentralOutcome;
import com.dravidor.gsa.g2s.commands.central.CentralGetGameState;
import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralOutcome;
import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralOutcomeSkeleton;
import com.dravidor.gsa.g2s.devices.GTKCentralDevice;
import com.dravidor.outcome.GTKOutcomeResult;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSource;
import com.radblue.g2s.smarthost.v1.algorithms.central.CentralCommandHandler;
import com.radblue.gsa.g2s.commands.central.CentralCommitOutcomeAck;
import com.radblue.gsa.g2s.common.outcome.OutcomeResult;
import com.radblue.gsa.g2s.common.outcome.PresentationData;
import com.radblue.gsa.g2s.core.enums.G2SCentralOutcomeException;
import com.radblue.gsa.g2s.core.enums.OutcomeReference;
import com.radblue.gsa.g2s.core.enums.OutcomeType;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;

import java.util.ArrayList;
import java.util.List;

import uber.prime.utils.DateUtil;
import uber.prime.utils.ValidateUtils;

/**
 * Relies on the parent handler for logging, sendResponse, sendErrorResponse and
 * postEventToMetaBus. Each public method takes the device, the comms manager and the typed
 * request, and replies through the parent.
 */
public class GtkCentralCommandHandler extends CentralCommandHandler {

    /**
     * Per-EGM store for the cashable meter, last wager, last transaction ID and last central
     * outcome. If it is null, commitOutcome and getCentralOutcome log an error and return without
     * sending any reply.
     */
    private final CashableCreditMetersDatabaseServiceApi cashableApi;
    /**
     * Source of new central outcomes. If it is null, getCentralOutcome and getGameState log an
     * error and return without replying.
     */
    private final CentralOutcomeServiceApi               outcomeApi;

    // =================================================================================================================
    public GtkCentralCommandHandler(
        final HostAlgorithmCommandHandlerSource source,
        final CentralOutcomeServiceApi outcomeApi,
        final CashableCreditMetersDatabaseServiceApi cashableApi //
    ) {
        // The handler source is handed to the parent, which supplies the response and event
        // plumbing used below.
        super(source);
        this.outcomeApi = outcomeApi;
        this.cashableApi = cashableApi;
    }

    /**
     * Handles the EGM's commitOutcome command: checks the host cashable credit meter against the EGM's, applies the
     * last wager and the applied outcome value, acknowledges the command and posts a MetaBus event.
     */
    // =================================================================================================================
    public void centralCommitOutcome(
        final GTKCentralDevice device,
        final G2sCommsManager commsManager,
        final CentralCommitOutcome request //
    ) {
        // Step 1: Find the Cashable Credit Meters Database API.
        if (cashableApi == null) {
            errorf("Failed to find the Cashable Credit Meters Database Service API");
            // Returning here sends no acknowledgement, so the EGM gets no reply to this commit.
            return;
        }

        // Step 2: Get the last wager event & the current cashable credit meter
        final G2sMeterValue lastCentralWageredAmount = cashableApi.getLastWager(request.getEgmId());
        // The record holds the host meter before this commit. The variable is reassigned after the
        // subtract and add calls below, so the MetaBus event reports the updated meter.
        CashableCreditMeterDatabase.CashableCreditMeterRecord record = cashableApi.getOrCreateRecord(request.getEgmId());
        // Raw meter value, used in the expected-meter arithmetic below.
        long cashableCreditMeter = record.getCashableCreditMeterValue().getValue();

        // Step 3: Apply the wager/outcome meter changes
        long wagerAmount = lastCentralWageredAmount.getValue();
        long outcomeValueApplied = request.getOutcomeValueAppliedAmount().getValue();
        long egmCashableMeter = request.getEgmCashableAmount().getValue();

        // This is the same per-EGM ID that getCentralOutcome reads and that this method stores at
        // the end of a processed commit. An ID of 0 means none has been recorded yet.
        long lastGetCentralOutcomeTransactionId = this.cashableApi.getLastTransactionId(request.getEgmId());

        // For example, with a stored ID of 5, a commit with ID 5 or 4 is skipped as a duplicate
        // and ID 6 is processed. When the stored ID is 0, every commit is processed.
        if (lastGetCentralOutcomeTransactionId != 0 && request.getTransactionId() <= lastGetCentralOutcomeTransactionId) {
            warnf(
                "The commitOutcome command has a Transaction ID %d that is less than the last Transaction ID %d.  We will ignore this command as a duplicate.",
                request.getTransactionId(),
                lastGetCentralOutcomeTransactionId
            );
        } else {
            // Calculate the cashable credit meter the host expects after this transaction
            long calculatedHostCashableCreditMeter = cashableCreditMeter - wagerAmount + outcomeValueApplied;

            // For example, a host meter of 1000, a last wager of 100 and an applied value of 250
            // give 1150. The commit goes ahead only if the EGM also reports 1150.
            if (calculatedHostCashableCreditMeter != egmCashableMeter) {
                errorf("Detected an EGM cashable credit meter synchronization problem");
                errorf("Host Cashable Credit Meter            : %d", cashableCreditMeter);
                errorf("Wager Amount                          : %d", wagerAmount);
                errorf("Outcome Value Applied                 : %d", outcomeValueApplied);
                errorf("Calculated Host Cashable Credit Meter : %d", calculatedHostCashableCreditMeter);
                errorf("EGM Cashable Credit Meter             : %d", egmCashableMeter);

                // Returns before the meter change, the transaction ID update, the acknowledgement
                // and the event. A retried commit is therefore checked again from the same state.
                this.sendErrorResponse("Credit Meter Mismatch", request, "GTK_CLX002", "Credit Meter Mismatch");
                return;
            }

            infof("Host Cashable Credit Meter     : %s", record.getCashableCreditMeterValue().format());
            infof("Wager amount                   : %s", lastCentralWageredAmount.format());
            infof("Outcome value applied amount   : %s", request.getOutcomeValueAppliedAmount().format());
            infof(
                "Outcome Exception              : %s [%s]",
                request.getOutcomeException().toNaturalString(),
                request.getOutcomeException().getText()
            );

            // Only OUTCOME_AWARDED and AWAITING_OUTCOME move the meter; every other exception
            // leaves it unchanged.
            if (isAcceptableOutcomeException(request)) {
                // Subtracts the wager first, then adds the applied value; record ends up holding
                // the meter after both. With the example above that is 1150.
                record = cashableApi.subtract(request.getEgmId(), lastCentralWageredAmount);
                record = cashableApi.add(request.getEgmId(), request.getOutcomeValueAppliedAmount());

                infof("New Host Cashable Credit Meter : %s", record.getCashableCreditMeterValue().format());
            } else {
                warnf("The Outcome Exception %s is non-Zero and therefore we won't update the credit meter.", request.getOutcomeException());
            }

            // Stored even when the exception was not accepted, so a repeat of this transaction ID
            // is treated as a duplicate.
            this.cashableApi.setLastTransactionId(request.getEgmId(), request.getTransactionId());
        }

        // Step 4: Create and send response to the Command
        CentralCommitOutcomeAck response = new CentralCommitOutcomeAck(device, request.getTransactionId());
        // Duplicate commits also reach this point, so they are acknowledged with the request's own
        // transaction ID.
        this.sendResponse(request, response);

        // Step 5: Create and send event to MetaBus
        GtkCreditMeterTransactionMBEvent event = new GtkCreditMeterTransactionMBEvent(
            request.getEgmId(),
            "Win - Commit",
            "+", // "-" = subtract, "+" = add
            request.getOutcomeValueAppliedAmount(),
            record.getCashableCreditMeterValue(),
            record.getCashableCreditMeterValue().subtractBy(request.getOutcomeValueAppliedAmount())
        );
        // The event reports the applied value as added. The after value is the record's current
        // meter and the before value is that meter minus the applied value. On the duplicate path
        // the record is the unchanged one read at the start.
        this.postEventToMetaBus(event);

    }

    // =================================================================================================================
    // getCentralOutcome
    // Responds to the command asking for the central outcome with the outcome itself.
    public void centralGetCentralOutcome(
        final GTKCentralDevice device,
        final G2sCommsManager commsManager,
        final CentralGetCentralOutcome request //
    ) {
        // Request details are logged before the service checks, so they appear even when the
        // method returns early.
        infof("The EGM is asking for a Central Outcome");
        infof("* Transaction ID      : %d", request.getCentralOutcomeRequest().getTransactionId());
        infof("* Game Play ID        : %s", request.getCentralOutcomeRequest().getGamePlayDevice());
        infof("* Theme ID            : %s", request.getCentralOutcomeRequest().getThemeId());
        infof("* Denom ID            : %s", request.getCentralOutcomeRequest().getDenomId());
        infof("* Wager Category      : %s", request.getCentralOutcomeRequest().getWagerCataegory());
        infof("* Wager Amount        : %s", request.getCentralOutcomeRequest().getWagerAmount().format());
        infof("* Outcome Quantity    : %d", request.getCentralOutcomeRequest().getOutcomeQuantity());
        infof("* EGM Cashable Amount : %s", request.getGtkRequest().getEGMCashableAmount().format());

        // Step 1: Find the Cashable Credit Meters Database API.
        if (cashableApi == null) {
            errorf("Failed to find the Cashable Credit Meters Database Service API");
            return;
        }

        // Step 2: Find the Central Outcome Service API.
        if (outcomeApi == null) {
            errorf("Failed to find the Central Outcome Service API");
            return;
        }

        // Step 3: Fetch the Cashable Credit Meters Record for this EGM
        final CashableCreditMeterDatabase.CashableCreditMeterRecord record = cashableApi.getOrCreateRecord(request.getEgmId());
        // Guards against a missing record before its meter is read below.
        ValidateUtils.notNull(record, "Somehow the Cashable API failed to create a record for EGM ID " + request.getEgmId());

        // Keep the original record for the MetaBus event and remember this wager for the later commitOutcome.
        final CashableCreditMeterDatabase.CashableCreditMeterRecord originalRecord = record;
        // Runs before the duplicate check, so a retransmitted request also overwrites the last
        // wager that commitOutcome will subtract.
        cashableApi.setLastWager(
            request.getEgmId(), // EGM ID
            G2sMeterValue.getInstance(request.getCentralOutcomeRequest().getWagerAmount())
        ); // The last wager amount

        CentralCentralOutcome response = null;
        long lastGetCentralOutcomeTransactionId = this.cashableApi.getLastTransactionId(request.getEgmId());

        // We only try to recalculate the outcome if the transaction ID indicates that it changes. Otherwise, we send the old outcome.
        if (lastGetCentralOutcomeTransactionId != 0
            && request.getCentralOutcomeRequest().getTransactionId() <= lastGetCentralOutcomeTransactionId) {
            warnf(
                "The getCentralOutcome command has a Transaction ID %d that is less than the last Transaction ID %d.  We will retransmit the previous central outcome.",
                request.getCentralOutcomeRequest().getTransactionId(),
                lastGetCentralOutcomeTransactionId
            );

            // Just resend the last central outcome.
            CashableCreditMeterDatabase.CentralOutcomeData outcomeData = this.cashableApi.getLastCentralOutcome(request.getEgmId());
            // Replays the stored transaction ID and outcome list without calling the outcome
            // service and without posting an event.
            response = new CentralCentralOutcome(device, outcomeData.getTransactionId(), outcomeData.getOutcomes());
        } else {
            // Step 4: Get new central outcome based on the EGM's data.
            final PresentationData egmPresentationData = new PresentationData(request.getGtkRequest().getGameStateData());

            // Passes the denom, device, paytable and theme arguments, the transaction ID, the
            // wager and the current host meter. It also passes the EGM's game state data, wrapped
            // as presentation data.
            OutcomeResult outcomeResult = this.outcomeApi.getCentralOutcome(
                this.toArgs(request),
                request.getCentralOutcomeRequest().getTransactionId(),
                G2sMeterValue.getInstance(request.getCentralOutcomeRequest().getWagerAmount()),
                record.getCashableCreditMeterValue(),
                egmPresentationData
            );

            // Returning here sends no response and saves no outcome, so the next request with this
            // ID is treated as new.
            if (outcomeResult == null) {
                errorf("Failed to get central outcome from Central Outcome Service");
                errorf("* API   : %s", this.outcomeApi);
                errorf("* Record: %s", record);
                return;
            }

            // Step 5: Calculate the host cashable amount we expect the EGM to report in its commitOutcome().
            G2sMeterValue newHostCashableAmount =
                G2sMeterValue.getInstance(
                    record.getCashableCreditMeterValue()
                        .subtractBy(request.getCentralOutcomeRequest().getWagerAmount())
                        .addTo(outcomeResult.getOutcomeValue())
                );

            // An invalid result is replaced by ZERO, and that value is what the outcome reports as
            // the expected host cashable amount.
            if (newHostCashableAmount.isInvalid()) {
                warnf("The new host cashable amount has gone invalid: %s", newHostCashableAmount.format());
                newHostCashableAmount = G2sMeterValue.ZERO;
            }

            infof("Outcome Engine Outcome Record                : %s", outcomeResult);
            infof("EGM Cashable Credit Meter Value              : %s", record.getCashableCreditMeterValue().format());
            infof("Wager Amount                                 : %s", request.getCentralOutcomeRequest().getWagerAmount().format());
            infof("Outcome Value                                : %s", outcomeResult.getOutcomeValue().format());
            infof("New Host Cashable Credit Meter Value will be : %s", newHostCashableAmount.format());

            // Step 6: Create the response to send back to the EGM
            PresentationData hostPresentationData = new PresentationData();

            // Only a GTKOutcomeResult supplies host presentation data; any other result type keeps
            // the empty PresentationData.
            if (outcomeResult instanceof GTKOutcomeResult) {
                hostPresentationData = ((GTKOutcomeResult)outcomeResult).getHostPresentationData();
            }

            List<GtkCentralOutcome> outcomes = new ArrayList<>();
            // Exactly one outcome is built per request, carrying the expected meter from step 5.
            outcomes.add(new GtkCentralOutcomeImpl(outcomeResult, newHostCashableAmount, hostPresentationData));

            // Save off the last Transaction we responded to and the response we sent out,
            // so a duplicate request can be answered with the same outcome.
            CashableCreditMeterDatabase.CentralOutcomeData outcomeData = new CashableCreditMeterDatabase.CentralOutcomeData(request.getCentralOutcomeRequest().getTransactionId(), outcomes);
            // Saved so that the duplicate branch above can replay exactly this response.
            this.cashableApi.update(request.getEgmId(), outcomeData);

            // This command expects "array" but we only ever give back 1 outcome.
            response = new CentralCentralOutcome(device, request.getCentralOutcomeRequest().getTransactionId(), outcomes);

            // Meter after the wager alone, e.g. 1000 - 100 = 900. The record itself is not changed
            // here; the subtraction is applied in commitOutcome.
            G2sMeterValue meterAfterWager = G2sMeterValue.getInstance(
                record.getCashableCreditMeterValue().subtractBy(request.getCentralOutcomeRequest().getWagerAmount())
            );

            // Step 7: Create and send event to MetaBus
            GtkCreditMeterTransactionMBEvent event = new GtkCreditMeterTransactionMBEvent(
                request.getEgmId(),
                "Win - Get Outcome",
                "-", // "-" = subtract, "+" = add
                G2sMeterValue.getInstance(request.getCentralOutcomeRequest().getWagerAmount()),
                meterAfterWager,
                originalRecord.getCashableCreditMeterValue()
            );
            // The event shows the wager as subtracted, with before as the record's meter (1000)
            // and after as 900 in the example.
            this.postEventToMetaBus(event);
        }

        // Step 8: Send the Command's response
        this.sendResponse(request, response);
    }

    // =================================================================================================================
    // getGameState
    public void centralGetGameState(
        final GTKCentralDevice device,
        final G2sCommsManager commsManager,
        final CentralGetGameState request //
    ) {
        // Logged before the service check, so the request appears in the log even when no reply is
        // sent.
        infof("The EGM is asking for Central Game State");
        infof("* Game Play ID: %s", request.getGamePlayId());

        // Step 1: Find the Central Outcome API.
        if (outcomeApi == null) {
            // The outcome service is not used further in this method, but a null one still stops
            // the reply.
            errorf("Failed to find the Central Outcome Service API");
            return;
        }

        // Step 2: Build placeholder game state data and send it back
        byte[] gameStateData = ("Game State Data for " + DateUtil.formatXML() + " ABCDEFGHIJKLMNOPQRSTUVWXYZ").getBytes();

        // Echoes the request's game play ID alongside the generated data.
        CentralGameState response = new CentralGameState(device, request.getGamePlayId(), gameStateData);
        this.sendResponse(request, response);
    }

    // =================================================================================================================
    // Helpers
    // =================================================================================================================
    private boolean isAcceptableOutcomeException(final CentralCommitOutcome request) {
        // If the exception is OUTCOME_AWARDED or AWAITING_OUTCOME then all is good
        if (request.getOutcomeException() == G2SCentralOutcomeException.OUTCOME_AWARDED) {
            // Accepted: the commit applies the wager and the outcome value to the host meter.
            return true;
        }

        if (request.getOutcomeException() == G2SCentralOutcomeException.AWAITING_OUTCOME) {
            // Also accepted, with the same meter update as OUTCOME_AWARDED.
            return true;
        }

        // Any other exception value skips the meter update, although the transaction ID is still
        // stored.
        return false;
    }

    private CentralOutcomeServiceApi.Arguments toArgs(final CentralGetCentralOutcome request) {
        // Packs denom, game play device, paytable and theme, in that order, into the service's
        // argument object.
        return new CentralOutcomeServiceApi.Arguments(
                request.getCentralOutcomeRequest().getDenomId(),
                request.getCentralOutcomeRequest().getGamePlayDevice(),
                request.getCentralOutcomeRequest().getPaytableId(),
                request.getCentralOutcomeRequest().getThemeId()
            );
    }

    // =================================================================================================================
    // A GTK Central Outcome built from an outcome result
    // =================================================================================================================
    protected class GtkCentralOutcomeImpl extends GtkCentralOutcomeSkeleton {

        private final long                   gameSetId;
        private final G2sMeterValue          hostCashableAmount;
        private final PresentationData       hostPresentationData;
        private final String                 lookupReference;
        private final long                   outcomeId;
        private final OutcomeReference       outcomeReference;
        private final OutcomeType            outcomeType;
        private final G2sMeterValue          outcomeValue;
        private final long                   subSetId;
        private final int                    winLevelIndex;

        /**
         * Copies each value out of the outcome result once, so the getters return what the result
         * held when this object was built.
         */
        GtkCentralOutcomeImpl(final OutcomeResult outcomeRecord, final G2sMeterValue hostCashableAmount, final PresentationData hostPresentationData) {
            this.outcomeId = outcomeRecord.getOutcomeId();
            this.gameSetId = outcomeRecord.getGameSetId();
            this.subSetId = outcomeRecord.getSubSetId();
            this.outcomeValue = outcomeRecord.getOutcomeValue();
            this.lookupReference = outcomeRecord.getLookupReference();
            this.winLevelIndex = outcomeRecord.getWinLevelIndex();

            // Expected host meter after the wager and win, already replaced by ZERO if it was
            // invalid.
            this.hostCashableAmount = hostCashableAmount;
            this.hostPresentationData = hostPresentationData;

            // The raw reference and type values are converted through getInstance into the G2S
            // enum types that the getters return.
            this.outcomeReference = OutcomeReference.getInstance(outcomeRecord.getOutcomeReference());
            this.outcomeType = OutcomeType.getInstance(outcomeRecord.getOutcomeType());
        }

        @Override
        public long getGameSetId() {
            return this.gameSetId;
        }

        @Override
        public G2sMeterValue getHostCashableAmount() {
            // The meter the host expects the EGM to report in its following commitOutcome.
            return this.hostCashableAmount;
        }

        @Override
        public PresentationData getHostPresentationData() {
            return this.hostPresentationData;
        }

        @Override
        public String getLookupReference() {
            return this.lookupReference;
        }

        @Override
        public long getOutcomeId() {
            return this.outcomeId;
        }

        @Override
        public OutcomeReference getOutcomeReference() {
            return this.outcomeReference;
        }

        @Override
        public OutcomeType getOutcomeType() {
            return this.outcomeType;
        }

        @Override
        public G2sMeterValue getOutcomeValue() {
            return this.outcomeValue;
        }

        /**
         * @return the subSetId
         */
        public long getSubSetId() {
            // Kept from the outcome result alongside the game set ID.
            return this.subSetId;
        }

        @Override
        public int getWinLevelIndex() {
            return this.winLevelIndex;
        }

    }

}
