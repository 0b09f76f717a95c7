/*
 * Queries each game-config device this algorithm owns with six requests in a fixed order: config
 * status, change-mode status, profile, change-log status, full change log, and finally
 * enterGameChangeMode. Each helper waits for its typed response and returns false on error.
 * execute then stops at once, leaving later requests and later devices untouched. On success,
 * status and profile responses are written into the device before they are logged. Change-log
 * responses are only logged or checked for errors.
 */
package com.dravidor.g2s.smarthost.algorithms.gameconfig;

import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigEnterGameChangeMode;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeLogList;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeLogStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeModeStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameConfigProfile;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameConfigStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGetGameChangeLog;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGetGameChangeLogStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGetGameChangeModeStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGetGameConfigProfile;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGetGameConfigStatus;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigGameChangeLogEntry;
import com.dravidor.gsa.g2s.devices.GTKGameConfigDevice;
import com.radblue.g2s.smarthost.v1.algorithms.AlgorithmInitializerSkeleton;
import com.radblue.gsa.g2s.transport.types.ResponseAPICallResult2;

public final class GtkGameConfigAlgorithmInitializer extends AlgorithmInitializerSkeleton {

    /**
     * Passed with every request in this class so each call carries the same initializer label.
     */
    private static final String GC_INITIALIZER = "GC Initializer";

    /**
     * Main constructor.
     *
     * @param algorithm The algorithm to be initialized.
     */
    GtkGameConfigAlgorithmInitializer(final GtkGameConfigAlgorithm algorithm) {
        super(algorithm);
    }

    /**
     * Returns true with nothing sent when no devices are owned. A failure part-way leaves earlier
     * devices, and earlier steps on the failing device, already updated, because nothing is rolled
     * back.
     */
    public boolean execute() {
        for (final GTKGameConfigDevice device : getAllOwnedDevices(GTKGameConfigDevice.class)) {

            //
            //  Send getGameConfigStatus
            //

            if (!sendGetGameConfigStatus(device)) {
                return false;
            }

            //  Send getGameChangeModeStatus

            if (!sendGetGameChangeModeStatus(device)) {
                return false;
            }

            //  Send getGameConfigProfile

            if (!sendGetGameConfigProfile(device)) {
                return false;
            }

            //  Send getGameChangeLogStatus

            if (!sendGetGameChangeLogStatus(device)) {
                return false;
            }

            //  Send getGameChangeLog (full)

            if (!sendGetGameChangeLog(device)) {
                return false;
            }

            //  Send enterGameChangeMode

            if (!sendEnterGameChangeMode(device)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Logs one line per entry in the response; the log itself is not stored on the device.
     */
    private void logLog(final GameConfigGameChangeLogList command) {

        infof("Game Config Log List");

        for (final GtkGameConfigGameChangeLogEntry logEntry : command.getLog()) {
            infof("* %s", logEntry);
        }
    }

    /**
     * Reads the profile back from the device, so it only shows the response after device.update
     * has stored it.
     */
    private void logProfile(final GTKGameConfigDevice device) {

        infof("Game Config Device Profile: %s", device);
        infof("* Configuration ID : %d", device.getProfile().getConfigurationId());
        infof("* Min Log Entries  : %d", device.getProfile().getMinLogEntries());
    }

    /**
     * Like logProfile, prints the device's stored status, so call it after the update.
     */
    private void logStatus(final GTKGameConfigDevice device) {

        infof("Game Config Device Status: %s", device);
        infof("* EGM Enabled  : %s", device.getStatus().isEgmEnabled());
        infof("* Host Enabled : %s", device.getStatus().isHostEnabled());
    }

    private boolean sendEnterGameChangeMode(final GTKGameConfigDevice device) {

        final GameConfigEnterGameChangeMode request = new GameConfigEnterGameChangeMode(device, false, "");

        final ResponseAPICallResult2<GameConfigGameChangeModeStatus> result =
                sendRequest(request, GameConfigGameChangeModeStatus.class, GC_INITIALIZER);

        // logIt gets every result before the error check, with the text to report if delivery
        // failed.
        logIt(result, "Failed to deliver the gameConfig.enterGameChangeMode");

        if (result.isError()) {
            return false;
        }

        // The mode status returned by entering game-change mode replaces the device's stored
        // status, so logStatus shows the state after the change.
        device.update(result.getResponse().getStatus());

        logStatus(device);

        return true;
    }

    private boolean sendGetGameChangeLog(final GTKGameConfigDevice device) {

        final GameConfigGetGameChangeLog request = new GameConfigGetGameChangeLog(device);

        final ResponseAPICallResult2<GameConfigGameChangeLogList> result =
                sendRequest(request, GameConfigGameChangeLogList.class, GC_INITIALIZER);

        logIt(result, "Failed to deliver the gameConfig.getGameChangeLog command");

        if (result.isError()) {
            return false;
        }

        // The response is only logged here; a maintainer needing the entries later must store them
        // explicitly.
        logLog(result.getResponse());

        return true;
    }

    private boolean sendGetGameChangeLogStatus(final GTKGameConfigDevice device) {

        final GameConfigGetGameChangeLogStatus request = new GameConfigGetGameChangeLogStatus(device);

        final ResponseAPICallResult2<GameConfigGameChangeLogStatus> result =
                sendRequest(request, GameConfigGameChangeLogStatus.class, GC_INITIALIZER);

        logIt(result, "Failed to deliver the gameConfig.getGameChangeLogStatus command");

        if (result.isError()) {
            return false;
        }

        // Only the error flag of the log-status response is used; its content is discarded.
        return true;
    }

    private boolean sendGetGameChangeModeStatus(final GTKGameConfigDevice device) {

        final GameConfigGetGameChangeModeStatus request = new GameConfigGetGameChangeModeStatus(device);

        final ResponseAPICallResult2<GameConfigGameChangeModeStatus> result =
                sendRequest(request, GameConfigGameChangeModeStatus.class, GC_INITIALIZER);

        logIt(result, "Failed to deliver the gameConfig.getgameChangeModeStatus");

        if (result.isError()) {
            return false;
        }

        // Overwrites the status stored by sendGetGameConfigStatus, so the log shows the
        // change-mode view.
        device.update(result.getResponse().getStatus());

        logStatus(device);

        return true;
    }

    private boolean sendGetGameConfigProfile(final GTKGameConfigDevice device) {

        final GameConfigGetGameConfigProfile request = new GameConfigGetGameConfigProfile(device);

        final ResponseAPICallResult2<GameConfigGameConfigProfile> result =
                sendRequest(request, GameConfigGameConfigProfile.class, GC_INITIALIZER);

        logIt(result, "Failed to deliver the gameConfig.getGameConfigProfile command");

        if (result.isError()) {
            return false;
        }

        // The profile is stored on the device, so logProfile then prints its configuration ID and
        // minimum log entry count.
        device.update(result.getResponse().getProfile());

        logProfile(device);

        return true;
    }

    private boolean sendGetGameConfigStatus(final GTKGameConfigDevice device) {

        final GameConfigGetGameConfigStatus request = new GameConfigGetGameConfigStatus(device);

        final ResponseAPICallResult2<GameConfigGameConfigStatus> result =
                sendRequest(request, GameConfigGameConfigStatus.class, GC_INITIALIZER);

        logIt(result, "Failed to deliver the gameConfig.getgameConfigStatus");

        if (result.isError()) {
            return false;
        }

        device.update(result.getResponse().getStatus());

        logStatus(device);

        // Being first in execute, this supplies the first status stored on each device.
        return true;
    }
}
