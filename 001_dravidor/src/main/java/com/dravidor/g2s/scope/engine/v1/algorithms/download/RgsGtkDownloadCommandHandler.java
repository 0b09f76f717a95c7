package com.dravidor.g2s.scope.engine.v1.algorithms.download;

import com.dravidor.g2s.smarthost.algorithms.download.GtkDownloadCommandHandler;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReport;
import com.radblue.gsa.g2s.devices.EventHandlerDevice;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;

/**
 * Class to process the download requests for GTK EGMs.
 */
public class RgsGtkDownloadCommandHandler extends GtkDownloadCommandHandler
{
    /**
     * The public constructor. Used so that we can pass in the algorithm.
     *
     * @param algorithm The algorithm that will process the requests.
     */
    public RgsGtkDownloadCommandHandler(final RgsGtkDownloadAlgorithm algorithm)
    {
        super(algorithm);
    }

    /**
     * Adds nothing to the superclass handling. The device, comms manager and report pass through
     * unchanged, so behavior matches GtkDownloadCommandHandler exactly.
     */
    @Override
    public void eventHandlerEventReport(final EventHandlerDevice device, final G2sCommsManager commsManager,
                                        final EventHandlerEventReport eventReport)
    {
        super.eventHandlerEventReport(device, commsManager, eventReport);
    }
}
