/*
 * Keeps a host-side cashable credit meter per EGM in step with GTK note acceptor traffic. A redeem
 * request is checked against the host meter and answered with an authorize-note response that
 * either redeems or rejects. A commit request adds the redeemed amount to the host meter, is
 * acknowledged, and is reported as a metabus event. Both paths share the last committed
 * transaction id to skip repeats. With the one-argument constructor, start must run before any
 * request, since it is what obtains the database API.
 */
package com.dravidor.g2s.smarthost.algorithms.noteacceptor;

import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMeterDatabase;
import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMetersDatabaseServiceApi;
import com.dravidor.g2s.smarthost.services.cashable.mbevents.GtkCreditMeterTransactionMBEvent;
import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorAuthorizeNote;
import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorCommitNote;
import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorCommitNoteAck;
import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorRedeemNote;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteException;
import com.dravidor.gsa.g2s.devices.GTKNoteAcceptorDevice;
import com.radblue.g2s.smarthost.v1.algorithms.noteacceptor.NoteAcceptorAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.noteacceptor.NoteAcceptorCommandHandler;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;

import uber.prime.utils.ValidateUtils;

/**
 * The note acceptor command handler.
 *
 */
public class GtkNoteAcceptorCommandHandler extends NoteAcceptorCommandHandler {

    /**
     * Null until supplied through the constructor or fetched in start; volatile so the value set
     * in start is seen by every thread that reads it.
     */
    private volatile CashableCreditMetersDatabaseServiceApi api;

    /** The transaction Id previously committed (or 0 if none). */
    private volatile long lastNoteAcceptorTransactionId;

    /**
     * Constructs an instance of <code>GtkNoteAcceptorCommandHandler</code>. The API for the cashable credit meter
     * service is obtained when the handler is started.
     * 
     * @param algorithm the algorithm.
     */
    public GtkNoteAcceptorCommandHandler(final NoteAcceptorAlgorithm algorithm) {
        // Passing null defers the API lookup to start.
        this(algorithm, null);
    }

    /**
     * Constructs an instance of <code>GtkNoteAcceptorCommandHandler</code> that uses the provided reference for the API
     * for the cashable credit meter database.
     * 
     * @param algorithm the algorithm.
     * @param api The API.  
     */
    public GtkNoteAcceptorCommandHandler(final NoteAcceptorAlgorithm algorithm,
            final CashableCreditMetersDatabaseServiceApi api) {
        super(algorithm);
        this.api = api;
    }

    public void noteAcceptorCommitNote(final GTKNoteAcceptorDevice device, final G2sCommsManager commsManager,
            final NoteAcceptorCommitNote request) {
        infof("Commit Note");
        infof("* Transaction ID              : %d", request.getTransactionId());
        infof("* Base Cashable Amount        : %s", request.getBaseCashableAmount().format());
        infof("* Redeemed Amount             : %s", request.getRedeemedAmount().format());
        infof("* EGM Action                  : %s", request.getEgmAction().getFacet());
        // With no API the request gets no acknowledgement at all.
        if (api == null) {
            warnf("For some reason, the required API is undefined.");
            return;
        }
        // The record fetched before the add supplies the prior meter value that the event reports.
        CashableCreditMeterDatabase.CashableCreditMeterRecord before = api.getOrCreateRecord(request.getEgmId());
        CashableCreditMeterDatabase.CashableCreditMeterRecord after = api.getOrCreateRecord(request.getEgmId());
        // A transaction id at or below the last committed one counts as a repeat: with last = 7,
        // ids 7 and 5 are skipped but 8 is applied. Zero means nothing has been committed yet, so
        // the first commit is always applied.
        if ((lastNoteAcceptorTransactionId != 0) && (request.getTransactionId() <= lastNoteAcceptorTransactionId)) {
            warnf("* The Note Commit Transaction Id %d is less than or equal to the last Note Committed Transaction ID %d.  It will be ignored.",
                    request.getTransactionId(), lastNoteAcceptorTransactionId);
        } else {
            after = api.add(request.getEgmId(), request.getRedeemedAmount());
            infof("* The new Host Cashable Amount: %s", after.getCashableCreditMeterValue().format());
            // Only commits advance the stored id; redeems read it but never change it.
            lastNoteAcceptorTransactionId = request.getTransactionId();
        }
        // The acknowledgement goes out whether or not the amount was applied, so a repeated commit
        // is still answered.
        NoteAcceptorCommitNoteAck response = new NoteAcceptorCommitNoteAck(device, request.getTransactionId());
        sendResponse(request, response);

        // The event carries the redeemed amount, then the value after the commit, then the value
        // before it.
        GtkCreditMeterTransactionMBEvent event = new GtkCreditMeterTransactionMBEvent(request.getEgmId(),
                "Note Committed", "+", request.getRedeemedAmount(), after.getCashableCreditMeterValue(),
                before.getCashableCreditMeterValue());
        postEventToMetaBus(event);
    }

    public void noteAcceptorRedeemNote(final GTKNoteAcceptorDevice device, final G2sCommsManager commsManager,
            final NoteAcceptorRedeemNote request) {
        infof("Redeem Note");
        infof("* Transaction ID                      : %d", request.getTransactionId());
        infof("* Note                                : %s", request.getNote());
        infof("* EGM Cashable Amount                 : %s", request.getEgmCashableAmount().format());
        // With no API the redeem request gets no response.
        if (api == null) {
            warnf("For some reason, the required API is undefined.");
            return;
        }
        CashableCreditMeterDatabase.CashableCreditMeterRecord record = api.getOrCreateRecord(request.getEgmId());
        // If no record comes back, one is added with a zero meter.
        if (record == null) {
            record = api.add(request.getEgmId(), G2sMeterValue.ZERO);
        }
        // Redemption is allowed only when the EGM's reported cashable amount equals the host meter
        // exactly.
        if (request.getEgmCashableAmount().equals(record.getCashableCreditMeterValue())) {
            infof("* The current Host Cashable Amount    : %s", record.getCashableCreditMeterValue().format());
            infof("* Base cashable amount of note        : %s", request.getBaseCashableAmount().format());
            // The host meter itself is not changed here; only the expected post-commit value is
            // computed and reported.
            G2sMeterValue futureHostCashableAmount = record.getCashableCreditMeterValue();
            // The same repeat test as in commit: an id at or below the last committed id leaves
            // the future amount at the current meter value.
            if ((lastNoteAcceptorTransactionId != 0) && (request.getTransactionId() <= lastNoteAcceptorTransactionId)) {
                warnf("* The Note Redeemed Transaction Id %s is less than or equal to the last Note Redeemed Transaction ID %d.  It will be ignored.",
                        request.getTransactionId(), lastNoteAcceptorTransactionId);
            } else {
                // For example, a host meter of 10.00 and a note base amount of 5.00 give a future
                // amount of 15.00.
                futureHostCashableAmount = futureHostCashableAmount.addTo(request.getBaseCashableAmount());
                infof("* The new Host Cashable Amount will be: %s", futureHostCashableAmount.format());
            }
            NoteAcceptorAuthorizeNote response = new NoteAcceptorAuthorizeNote(device, request.getTransactionId(),
                    request.getBaseCashableAmount(), GTKHostNoteAction.REDEEM,
                    GTKHostNoteException.REDEMPTION_AUTHORIZED, futureHostCashableAmount);
            sendResponse(request, response);
        } else {
            warnf("* While redeeming a note, the host has detected a credit meter synchronization error");
            infof("* The current Host Cashable Amount    : %s", record.getCashableCreditMeterValue().format());
            infof("* Reported EGM Cashable Amount        : %s", request.getEgmCashableAmount().format());

            // A mismatch rejects the note with a zero amount and returns the host's current meter
            // value, so the EGM can see the difference.
            NoteAcceptorAuthorizeNote response = new NoteAcceptorAuthorizeNote(device, request.getTransactionId(),
                    G2sMeterValue.ZERO, GTKHostNoteAction.REJECT, GTKHostNoteException.REDEMPTION_DENIED4,
                    record.getCashableCreditMeterValue());
            sendResponse(request, response);

            // The event reports the host meter where the other path reports its post-commit value,
            // and the EGM's figure where it reports the prior value.
            GtkCreditMeterTransactionMBEvent event = new GtkCreditMeterTransactionMBEvent(request.getEgmId(),
                    "Note Rejected", "+", G2sMeterValue.ZERO, record.getCashableCreditMeterValue(),
                    request.getEgmCashableAmount());
            postEventToMetaBus(event);
        }
    }

    @Override
    public void start() {
        // The base start runs before the lookup, and the lookup runs only if no API was given to
        // the constructor.
        super.start();
        if (api == null) {
            api = PlatformServicesManagerFactoryImpl.newInstance().getInstance()
                    .getServiceApi(CashableCreditMetersDatabaseServiceApi.class).get();
            // Startup fails here rather than leaving every handler to return without answering.
            ValidateUtils.notNull(api, "Why is the api NULL after the call to get the Service API?");
        }
    }
}
