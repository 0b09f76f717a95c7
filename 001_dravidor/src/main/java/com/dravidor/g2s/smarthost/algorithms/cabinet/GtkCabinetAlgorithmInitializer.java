/*
 * Extends cabinet device initialization so that, once the base processing of a device succeeds,
 * the host queries the device's host cashout log status and then its host cashout log.
 * processDevice chains the three steps and returns false at the first failure, so later requests
 * are not sent. Each send method builds a request for the device, sends it with sendRequest, and
 * passes the result to the inherited logIt with a failure message. On success it writes the
 * response to the info log through the matching private logIt overload.
 */
package com.dravidor.g2s.smarthost.algorithms.cabinet;

import com.dravidor.gsa.g2s.commands.cabinet.CabinetGetHostCashoutLog;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetGetHostCashoutLogStatus;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetHostCashoutLogList;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetHostCashoutLogStatus;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetHostCashoutLogEntry;
import com.radblue.g2s.smarthost.v1.algorithms.cabinet.CabinetAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.cabinet.CabinetAlgorithmInitializer;
import com.radblue.gsa.g2s.devices.CabinetDevice;
import com.radblue.gsa.g2s.transport.types.ResponseAPICallResult2;

class GtkCabinetAlgorithmInitializer
        extends CabinetAlgorithmInitializer
{


    //
    // Constructors
    //
    GtkCabinetAlgorithmInitializer( final CabinetAlgorithm algorithm ) {
        super( algorithm );
    }

    
    //
    // Overriding Methods
    //
    @Override
    protected boolean processDevice( final CabinetDevice device ) {
        // Base device processing runs first; if it fails, neither GTK query is sent.
        if ( ! super.processDevice( device ) ) {
            return false;
        }

        if ( ! sendGetHostCashoutLogStatus( device ) ) {
            return false;
        }

        // The log itself is requested only after the status request has succeeded.
        if ( ! sendGetHostCashoutLog( device ) ) {
            return false;
        }

        return true;
    }

    //
    // Private Methods
    //
    private void logIt( final CabinetHostCashoutLogList response ) {
        infof( "Host Cashout Log List" );
        // Writes one info line per entry; an empty log produces only the heading line.
        for ( GtkCabinetHostCashoutLogEntry logEntry : response.getLog() ) {
            infof( "* Log Entry: %s", logEntry );
        }
    }

    private void logIt( final CabinetHostCashoutLogStatus response ) {
        infof( "Host Cashout Log Status" );
        // Both values are read from the status object inside the response.
        infof( "* Last Sequence: %d", response.getLogStatus().getLastSequence());
        infof( "* Total Entries: %d", response.getLogStatus().getTotalEntries());
    }

    private boolean sendGetHostCashoutLog( final CabinetDevice device )
    {
        final CabinetGetHostCashoutLog request = new CabinetGetHostCashoutLog( device );

        final ResponseAPICallResult2< CabinetHostCashoutLogList > result = sendRequest( request, CabinetHostCashoutLogList.class );
        logIt( result, "Failed to deliver the cabinet.getHostCashoutLog command" );

        // On error the response is not read or logged, and false stops processDevice.
        if ( result.isError() ) {
            return false;
        }

        logIt( result.getResponse() );

        return true;
    }

    private boolean sendGetHostCashoutLogStatus( final CabinetDevice device ) {
        final  CabinetGetHostCashoutLogStatus request = new CabinetGetHostCashoutLogStatus( device );

        final ResponseAPICallResult2< CabinetHostCashoutLogStatus > result = sendRequest( request, CabinetHostCashoutLogStatus.class );
        logIt( result, "Failed to deliver the cabinet.getHostCashoutLogStatus command");

        // A failed status request also prevents the log request in processDevice.
        if ( result.isError() ) {
            return false;
        }

        logIt( result.getResponse() );

        return true;
    }

}
