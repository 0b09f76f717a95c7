/*
 * Handles three cabinet commands from a GTK cabinet device. A commit-cashout request is logged and
 * acknowledged with its own transaction and request IDs. A cashable credit meter query is answered
 * with the value stored for that EGM in the cashable credit meters database service. A master
 * reset status sets that stored value to ZERO. Both meter handlers look up the database service
 * through the platform services manager on every call, and return without responding if it is
 * missing. After responding, they post a GtkCreditMeterTransactionMBEvent to the meta bus.
 */
package com.dravidor.g2s.smarthost.algorithms.cabinet;

import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMeterDatabase;
import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMetersDatabaseServiceApi;
import com.dravidor.g2s.smarthost.services.cashable.mbevents.GtkCreditMeterTransactionMBEvent;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetCashableCreditMeterAmt;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetCommitCashoutRequest;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetCommitCashoutRequestAck;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetGetCashableCreditMeterAmt;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetMasterResetStatus;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetMasterResetStatusAck;
import com.dravidor.gsa.g2s.devices.GTKCabinetDevice;
import com.radblue.g2s.smarthost.v1.algorithms.cabinet.CabinetCommandHandler;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;

import uber.prime.utils.UberOptional;

/**
 * The GTK implementation of a cabinet interface, which provides implementation for
 * the following commands:
 * <p>
 * <ul>
 *   <li> G2S_cabinetCommitCashoutRequest         </li>
 *   <li> G2S_cabinetGetCashableCreditMeterAmt    </li>
 *   <li> G2S_cabinetMasterResetStatus            </li>
 * </ul>
 *
 */
public class GtkCabinetCommandHandler
        extends CabinetCommandHandler {


    //
    // Constructors
    //
    public GtkCabinetCommandHandler( final GtkCabinetAlgorithm algorithm )
    {
        super( algorithm );
    }


    //
    // Command Handlers
    //
    public void cabinetCommitCashoutRequest( final GTKCabinetDevice        device,
                                             final G2sCommsManager         commsManager,
                                             final CabinetCommitCashoutRequest request )
    {
        infof( "Received the Cabinet Commit Cashout Request" );
        infof( "* Transaction ID: %d", request.getTransactionId());
        infof( "* Request ID    : %d", request.getRequestId());

        // The acknowledgement copies the transaction and request IDs from the request, so the EGM
        // can match it to its request.
        final CabinetCommitCashoutRequestAck response = new CabinetCommitCashoutRequestAck( device,
                                                                                            request.getTransactionId(),
                                                                                            request.getRequestId()
                                                                                         );
        sendResponse( request, response );
    }

    public void cabinetGetCashableCreditMeterAmt( final  GTKCabinetDevice               device,
                                               final G2sCommsManager                commsManager,
                                               final CabinetGetCashableCreditMeterAmt request      )
    {
        infof( "The EGM is asking for its Cashable Credit Meter" );

        // The service is looked up on each call rather than held in a field.
        final UberOptional<CashableCreditMetersDatabaseServiceApi> api =
                PlatformServicesManagerFactoryImpl.newInstance().getInstance().getServiceApi( CashableCreditMetersDatabaseServiceApi.class );
        // With no service, no response is sent and no event is posted.
        if ( api.isMissing() ) {
            return;
        }

        // The record is keyed by the EGM id in the request, not by the device.
        final CashableCreditMeterDatabase.CashableCreditMeterRecord  record   = api.get().getOrCreateRecord( request.getEgmId() );

        infof( "* Current Host Cashable Credit Meter : %s", record.getCashableCreditMeterValue().format() );

        // The reply carries the stored meter value unchanged.
        final CabinetCashableCreditMeterAmt response = new CabinetCashableCreditMeterAmt( device, record.getCashableCreditMeterValue() );
        sendResponse( request, response );

        // A query does not change the meter, so the event records a change of "+0" together with
        // the current value.
        final GtkCreditMeterTransactionMBEvent event = new GtkCreditMeterTransactionMBEvent( request.getEgmId(),
                                                                                             "Query from EGM",
                                                                                             "+0",
                                                                                             record.getCashableCreditMeterValue(),
                                                                                             "Unspecified"    );
        postEventToMetaBus(event);
    }

    public void cabinetMasterResetStatus( final GTKCabinetDevice           device,
                                          final G2sCommsManager            commsManager,
                                          final CabinetMasterResetStatus   request )
    {
        infof( "Received the Master Reset Status" );
        infof( "* Transaction ID    : %d", request.getLogEntry().getTransactionId());
        infof( "* Request ID        : %d", request.getLogEntry().getRequestId());
        infof( "* Master Reset State: %s", request.getLogEntry().getMasterResetState());

        final UberOptional<CashableCreditMetersDatabaseServiceApi> api =
                PlatformServicesManagerFactoryImpl.newInstance().getInstance().getServiceApi( CashableCreditMetersDatabaseServiceApi.class );
        if ( api.isMissing() ) {
            return;
        }

        // The record is read before the update so that the value being cleared can still be
        // reported in the event below.
        final CashableCreditMeterDatabase.CashableCreditMeterRecord original = api.get().getOrCreateRecord( request.getEgmId() );

        // Whatever the stored value was, the entry is overwritten with ZERO.
        api.get().update( request.getEgmId(), G2sMeterValue.ZERO );

        infof( "* Cashable Credit Meter database entry has been reset to 0.00" );

        // Only the request ID from the log entry is echoed in the acknowledgement.
        final CabinetMasterResetStatusAck response = new CabinetMasterResetStatusAck(device, request.getLogEntry().getRequestId());
        sendResponse( request, response );

        // The event passes the pre-reset value twice, with ZERO between them. For example, a
        // stored 25.00 is reported as 25.00, ZERO and 25.00.
        final GtkCreditMeterTransactionMBEvent originalEvent = new GtkCreditMeterTransactionMBEvent(
                request.getEgmId(),
                "Master Reset",
                "-",
                original.getCashableCreditMeterValue(),
                G2sMeterValue.ZERO,
                original.getCashableCreditMeterValue());

        postEventToMetaBus(originalEvent);

    }
}
