/*
 * Answers a game-change status command from a device. The handler logs the transaction ID and
 * game-change ID. It then sends an acknowledgement that echoes both IDs back as the response to
 * that request. Nothing is stored and no check is made on the values before acknowledging.
 */
package com.dravidor.g2s.smarthost.algorithms.gameconfig;

import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeStatusAck;
import com.dravidor.gsa.g2s.devices.GTKGameConfigDevice;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;

public class GtkGameConfigCommandHandler extends HostAlgorithmCommandHandlerSkeleton<GtkGameConfigAlgorithmConfig> {

    public GtkGameConfigCommandHandler(final GtkGameConfigAlgorithm algorithm) {
        super(algorithm);
    }

    /**
     * The comms manager parameter is not used; the response goes out through sendResponse with the
     * original request.
     */
    public void gameConfigGameChangeStatus(final GTKGameConfigDevice device,
                                           final G2sCommsManager commsManager,
                                           final GameConfigGameChangeStatus request) {

        infof("Received Game Change Status");
        infof("* Transaction ID: %d", request.getStatus().getTransactionId());
        infof("* Game Change ID: %d", request.getStatus().getGameChangeId());

        //
        //  Send the ACK
        //

        final GameConfigGameChangeStatusAck response = new GameConfigGameChangeStatusAck(device,
                                                                                         request.getStatus().getTransactionId(),
                                                                                         request.getStatus().getGameChangeId());

        // The acknowledgement is tied to the incoming request; building it from the same status
        // getters keeps both IDs identical to those just logged.
        sendResponse(request, response);
    }
}
