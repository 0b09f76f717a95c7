/*
 * Extends the central command handler with GTK-specific commands for game state and the central
 * log. centralGetGameState is an API call that checks the vendor and the two devices, then sends a
 * getGameState request to the central device's host. centralGameState handles the gameState
 * response by updating the game-play device and logging a hex dump of the data.
 * centralGetCentralLog answers a host's log request with entries from the GTK LogManager, and
 * parseCentralOutcome returns outcomes as the GTK outcome type.
 */
package com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers;

import com.dravidor.gsa.g2s.commands.central.CentralCentralLogList;
import com.dravidor.gsa.g2s.commands.central.CentralCentralOutcome;
import com.dravidor.gsa.g2s.commands.central.CentralGameState;
import com.dravidor.gsa.g2s.commands.central.CentralGetGameState;
import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralLogEntry;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.LogManager;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgm;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.CentralCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.ResponseAdapter;
import com.radblue.gsa.g2s.commands.central.CentralGetCentralLog;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.devices.CentralDevice;
import com.radblue.gsa.g2s.devices.GamePlayDevice;

import java.util.Collection;

import uber.prime.utils.TextUtil;

public final class GTKCentralCommandHandler extends CentralCommandHandler {

    public GTKCentralCommandHandler(final SmartEgmCommandHandlerSource source) {
        super(source);
    }

    @Override
    protected CentralCentralOutcome parseCentralOutcome(final G2sMessage message) {
        return new CentralCentralOutcome(message);
    }

    public void centralGameState(final G2sMessage message) {
        final CentralGameState command = new CentralGameState(message);
        // The message is validated as a response, since it answers the request sent by
        // centralGetGameState.
        command.validateResponse();

        // The target device comes from the gamePlayId inside the command, not from the message's
        // own device id.
        final GamePlayDevice gamePlay = getDeviceManager().getDevice(GamePlayDevice.class, command.getGamePlayId());
        gamePlay.update(command.getStateData());

        infof("The host has sent us the Game State data [device=%s]", gamePlay);

        // -------------
        // Dump the data
        // -------------

        infof("Here is the Game State data [%d bytes]", command.getStateData().length);
        // The state data is turned into hex-dump lines with 16 passed as the width, and each
        // returned line is logged separately.
        final String[] data = TextUtil.hexDump(command.getStateData(), 16);
        for (final String s : data) {
            infof("%s", s);
        }
    }

    public void centralGetCentralLog(final G2sMessage message) {
        final CentralGetCentralLog command = new CentralGetCentralLog(message);
        command.validateRequest();

        //
        // First let's get the device.  If the Host specifies zero, use the
        // first one.
        //

        final CentralDevice selected;
        // A zero device in the message selects the first central device; otherwise the id is read
        // from the parsed command.
        if (message.getDevice().isZero()) {
            selected = getDeviceManager().getFirstDevice(CentralDevice.class);
        } else {
            selected = getDeviceManager().getDevice(CentralDevice.class, command.getDeviceId());
        }

        // If sanityChecks rejects the request, this method transmits nothing further.
        if (!sanityChecks(message, command, selected)) {
            return;
        }

        infof("The host is asking for our GTK Central Log [device=%s]", selected);

        //
        // Now let's send our log.
        //

        final G2sCommandDestinationImpl destination = getDestination(message);
        // The cast requires getLogManager to return the GTK LogManager; any other type throws
        // ClassCastException.
        final Collection<? extends GtkCentralLogEntry> logEntries =
                ((LogManager)getLogManager()).getCentralLog().getLog(command);

        // ResponseAdapter ties the log list to the original request, and the same destination is
        // used both to build and to send it.
        final CentralCentralLogList newCommand =
                new CentralCentralLogList(
                        getSchemaVersion(), new ResponseAdapter(command), destination, selected, logEntries);
        transmitCommand(destination, newCommand);
    }

	public SmartEgm.SmartEgmCallResult centralGetGameState(
	        final DeviceId deviceId,
	        final DeviceId gamePlayDeviceId) {

         // Only a schema version whose vendor is GTK may use this call; each early return below
         // carries true together with a message explaining the refusal.
         if (!getConfig().getSchemaVersion().isVendor("GTK")) {
            return new SmartEgm.SmartEgmCallResult(
                    true,
                    "You are not allowed to invoke this API call.  You have the wrong license.");
        }

        // ----------------------------------------------------------------

        final CentralDevice central = getDeviceManager().getDevice(CentralDevice.class, deviceId);
        if (central == null) {
            return new SmartEgm.SmartEgmCallResult(true, "There is no Central device.");
        }

        final GamePlayDevice gamePlay = getDeviceManager().getDevice(GamePlayDevice.class, gamePlayDeviceId);
        if (gamePlay == null) {
            return new SmartEgm.SmartEgmCallResult(true, "There is no Game Play device.");
        }

        infof("We need to fetch the Central Game State [device=%s]", central);

        // The destination is derived from the central device, and the request is addressed to that
        // device's host and names the game play device.
        final G2sCommandDestinationImpl destination = getDestinationAcceptable(central);

        final CentralGetGameState newCommand =
                new CentralGetGameState(getSchemaVersion(), central.getHost(), destination, central, gamePlay.getDeviceId());
        transmitCommand(destination, newCommand);

		// A default result is returned once the request is transmitted; the host's gameState reply
		// is handled by centralGameState.
		return new SmartEgm.SmartEgmCallResult();
	}
}
