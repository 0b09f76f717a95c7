/*
 * Extends the base log manager with six more EGM logs: cabinet host cashout, cabinet master reset,
 * central, coin acceptor, game change and note acceptor. Each log is created in the constructor
 * for the given EGM id and its device class. The overloaded add methods build an entry stamped
 * with the target log's next sequence number and the shared getTransactionId(), append it, and
 * return the stored entry cast to its interface. Download-package entries go to the inherited
 * download-package log instead. Getters expose the logs to the event processor, and masterReset
 * runs the inherited reset before clearing all six logs here.
 */
package com.dravidor.gsa.g2s.egm.datamodel.engine.egm;

import com.dravidor.gsa.g2s.commands.cabinet.CabinetInitiateCashoutRequest;
import com.dravidor.gsa.g2s.commands.download.GTKDownloadPackageLogEntryImpl;
import com.dravidor.gsa.g2s.commands.gameconfig.GTKGameConfigGameChangeLogEntryImpl;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigSetGameChange;
import com.dravidor.gsa.g2s.core.enums.GTKDeviceClass;
import com.dravidor.gsa.g2s.core.enums.GTKEGMNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKEgmNoteException;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteException;
import com.dravidor.gsa.g2s.core.enums.GTKNoteState;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetHostCashoutLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetHostCashoutLogEntryImpl;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetMasterReset;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetMasterResetLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetMasterResetLogEntryImpl;
import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralLogEntryImpl;
import com.dravidor.gsa.g2s.datamodel.bindings.coinacceptor.GtkCoinAcceptorCoinAcceptedLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.coinacceptor.GtkCoinAcceptorCoinAcceptedLogEntryImpl;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigGameChangeLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.noteacceptor.GtkNoteAcceptorDeviceLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.noteacceptor.GtkNoteAcceptorDeviceLogEntryImpl;
import com.dravidor.gsa.g2s.devices.GTKGameConfigDevice;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.enums.PackageActivityType;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.WagerCategoryName;
import com.radblue.gsa.g2s.datamodel.bindings.GenericEgmLog;
import com.radblue.gsa.g2s.datamodel.bindings.coinacceptor.CoinAcceptorDeviceCoinData;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadAddPackageCommand;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadCreatePackageCommand;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadPackageLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.download.G2sDownloadPackage;
import com.radblue.gsa.g2s.datamodel.bindings.gameplay.GamePlayRecallLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NoteAcceptorDeviceNoteData;
import com.radblue.gsa.g2s.devices.CentralDevice;
import com.radblue.gsa.g2s.devices.CoinAcceptorDevice;
import com.radblue.gsa.g2s.devices.DownloadDevice;
import com.radblue.gsa.g2s.devices.GamePlayDevice;

import org.apache.commons.lang.Validate;

import uber.prime.utils.ClassUtil;

public class LogManager extends com.radblue.gsa.g2s.datamodel.LogManager {

    /**
     * Each log is final and built once per manager. Two logs share DeviceClass.CABINET, so a
     * device class alone does not pick out a log here.
     */
    private final GenericEgmLog<GtkCabinetHostCashoutLogEntry> cabinetHostCashoutLog;
    private final GenericEgmLog<GtkCabinetMasterResetLogEntry> cabinetMasterResetLog;
    private final GenericEgmLog<GtkCentralLogEntry> centralLog;
    private final GenericEgmLog<GtkCoinAcceptorCoinAcceptedLogEntry> coinAcceptorLog;
    private final GenericEgmLog<GtkGameConfigGameChangeLogEntry> gameChangeLog;
    private final GenericEgmLog<GtkNoteAcceptorDeviceLogEntry> gtkNoteAcceptorLog;

    @ClassUtil.NewInstanceConstructor
    public LogManager(final EgmId egmId) {
        super(egmId);
        this.cabinetHostCashoutLog = new GenericEgmLog<GtkCabinetHostCashoutLogEntry>(egmId, DeviceClass.CABINET);
        this.cabinetMasterResetLog = new GenericEgmLog<GtkCabinetMasterResetLogEntry>(egmId, DeviceClass.CABINET);
        this.coinAcceptorLog = new GenericEgmLog<GtkCoinAcceptorCoinAcceptedLogEntry>(egmId, DeviceClass.COIN_ACCEPTOR);
        // Uses the package's own GTK_GAME_CONFIG class, the same class the fast event processor
        // maps to getGameChangeLog.
        this.gameChangeLog = new GenericEgmLog<GtkGameConfigGameChangeLogEntry>(egmId, GTKDeviceClass.GTK_GAME_CONFIG);
        this.centralLog = new GenericEgmLog<GtkCentralLogEntry>(egmId, DeviceClass.CENTRAL);
        this.gtkNoteAcceptorLog = new GenericEgmLog<GtkNoteAcceptorDeviceLogEntry>(egmId, DeviceClass.NOTE_ACCEPTOR);

    }

    /**
     * Stores the host-initiated cashout command in the cabinet host-cashout log. The cast narrows
     * the log's add result to this entry interface.
     */
    public GtkCabinetHostCashoutLogEntry add(final CabinetInitiateCashoutRequest command) {
        final GtkCabinetHostCashoutLogEntry logEntry = new GtkCabinetHostCashoutLogEntryImpl(this.cabinetHostCashoutLog.getNextSequenceNumber(), getTransactionId(), command);
        return (GtkCabinetHostCashoutLogEntry) this.cabinetHostCashoutLog.add(logEntry);
    }

    @Override
    public GtkCentralLogEntry add(final CentralDevice centralDevice, final GamePlayDevice gamePlayDevice, final GamePlayRecallLogEntry gamePlayLogEntry, final G2sMeterValue cashableAmount, final G2sMeterValue promoAmount, final G2sMeterValue nonCashableAmount, final G2sDenomId gameDenom, final WagerCategoryName wagerCategory) {
        // The outcome count comes from centralDevice.getOutcomesPerRequest(), so a null
        // centralDevice throws NullPointerException before anything is appended.
        final GtkCentralLogEntry logEntry = new GtkCentralLogEntryImpl(this.centralLog.getNextSequenceNumber(), getTransactionId(), gamePlayDevice, gamePlayLogEntry, centralDevice, cashableAmount, promoAmount, nonCashableAmount, centralDevice.getOutcomesPerRequest());
        // Casting through Object skips the compile-time check between the log's add result and the
        // entry interface, so the real type is checked only at runtime.
        return (GtkCentralLogEntry) (Object) this.centralLog.add(logEntry);
    }

    public GtkCoinAcceptorCoinAcceptedLogEntry add(final CoinAcceptorDevice device, final CoinAcceptorDeviceCoinData coin) {
        final GtkCoinAcceptorCoinAcceptedLogEntry logEntry = new GtkCoinAcceptorCoinAcceptedLogEntryImpl(this.coinAcceptorLog.getNextSequenceNumber(), getTransactionId(), device, coin);
        return (GtkCoinAcceptorCoinAcceptedLogEntry) this.coinAcceptorLog.add(logEntry);
    }

    /**
     * The three download overloads differ only in which GTKDownloadPackageLogEntryImpl constructor
     * they call. All three write to the inherited download-package log, not to a log owned by this
     * class.
     */
    public DownloadPackageLogEntry add(final DownloadDevice device, final DownloadAddPackageCommand command, final G2sDownloadPackage packagee) {
        final GTKDownloadPackageLogEntryImpl logEntry = new GTKDownloadPackageLogEntryImpl(getDownloadPackageLog().getNextSequenceNumber(), getTransactionId(), device, command, packagee);
        return (DownloadPackageLogEntry) (Object) getDownloadPackageLog().add(logEntry);
    }

    public DownloadPackageLogEntry add(final DownloadDevice device, final DownloadCreatePackageCommand command, final G2sDownloadPackage packagee) {
        final GTKDownloadPackageLogEntryImpl logEntry = new GTKDownloadPackageLogEntryImpl(getDownloadPackageLog().getNextSequenceNumber(), getTransactionId(), device, command, packagee);
        return (DownloadPackageLogEntry) (Object) getDownloadPackageLog().add(logEntry);
    }

    /**
     * Records a package activity without any command, carrying the activity type, the overwrite
     * flag and a reason code into the entry.
     */
    public DownloadPackageLogEntry add(final DownloadDevice device, final G2sDownloadPackage packagee, final PackageActivityType packageActivity, final boolean overwrite, final String reasonCode) {
        final GTKDownloadPackageLogEntryImpl logEntry = new GTKDownloadPackageLogEntryImpl(getDownloadPackageLog().getNextSequenceNumber(), getTransactionId(), device, packagee, packageActivity, overwrite, reasonCode);
        return (DownloadPackageLogEntry) (Object) getDownloadPackageLog().add(logEntry);
    }

    public GtkNoteAcceptorDeviceLogEntry add(final G2sDeviceIdentifier device, final NoteAcceptorDeviceNoteData note, final G2sMeterValue egmCashableAmount, final GTKEGMNoteAction egmNoteAction, final GTKHostNoteAction hostNoteAction, final GTKNoteState noteState, final GTKEgmNoteException egmException, final GTKHostNoteException hostException, final G2sMeterValue redeemAmount) {
        // Only device and note are checked, and Validate.notNull throws IllegalArgumentException
        // with the given message. This method lets the amounts, actions, state and exceptions
        // through even when they are null.
        Validate.notNull(device, "device cannot be null");
        Validate.notNull(note, "note cannot be null");
        final GtkNoteAcceptorDeviceLogEntry logEntry = new GtkNoteAcceptorDeviceLogEntryImpl(this.gtkNoteAcceptorLog.getNextSequenceNumber(), getTransactionId(), device, note, egmCashableAmount, egmNoteAction, hostNoteAction, noteState, egmException, hostException, redeemAmount);
        return (GtkNoteAcceptorDeviceLogEntry) this.gtkNoteAcceptorLog.add(logEntry);
    }

    public GtkCabinetMasterResetLogEntry add(final G2SSchemaVersion schemaVersion, final GtkCabinetMasterReset command) {
        // The entry is built from the command alone and appended to the cabinet master-reset log,
        // which no event routing in the fast processor targets.
        final GtkCabinetMasterResetLogEntry reset = new GtkCabinetMasterResetLogEntryImpl(this.cabinetMasterResetLog.getNextSequenceNumber(), getTransactionId(), command);
        return (GtkCabinetMasterResetLogEntry) this.cabinetMasterResetLog.add(reset);
    }

    public GtkGameConfigGameChangeLogEntry add(final G2SSchemaVersion schemaVersion, final GTKGameConfigDevice device, final GameConfigSetGameChange command) {
        // Combines the game-config device and the set-game-change command. This is the log that
        // game-config events are mapped to for event reports.
        final GtkGameConfigGameChangeLogEntry logEntry = new GTKGameConfigGameChangeLogEntryImpl(this.gameChangeLog.getNextSequenceNumber(), getTransactionId(), device, command);
        return (GtkGameConfigGameChangeLogEntry) this.gameChangeLog.add(logEntry);
    }

    /**
     * Called if the garbage collector finalizes the manager. It clears the host-cashout,
     * master-reset and coin-acceptor logs and then hands off to the inherited finalize.
     */
    @Override
    public void finalize() throws Throwable {
        this.cabinetHostCashoutLog.clear();
        this.cabinetMasterResetLog.clear();
        this.coinAcceptorLog.clear();
        super.finalize();
    }

    public GenericEgmLog<GtkCabinetHostCashoutLogEntry> getCabinetHostCashoutLog() {
        return this.cabinetHostCashoutLog;
    }

    public GenericEgmLog<GtkCabinetMasterResetLogEntry> getCabinetMasterResetLog() {
        return this.cabinetMasterResetLog;
    }

    /**
     * Returned with a wildcard type, as is the note-acceptor log, while the other getters return
     * the exact entry type.
     */
    public GenericEgmLog<? extends GtkCentralLogEntry> getCentralLog() {
        return this.centralLog;
    }

    public GenericEgmLog<GtkCoinAcceptorCoinAcceptedLogEntry> getCoinAcceptorLog() {
        return this.coinAcceptorLog;
    }

    public GenericEgmLog<GtkGameConfigGameChangeLogEntry> getGameChangeLog() {
        return this.gameChangeLog;
    }

    public GenericEgmLog<? extends GtkNoteAcceptorDeviceLogEntry> getNoteAcceptorLog() {
        return this.gtkNoteAcceptorLog;
    }


    /**
     * The inherited reset runs first, then every log this class adds is cleared, including the
     * central, game-change and note-acceptor logs that finalize does not touch.
     */
    @Override
    public void masterReset() {
        super.masterReset();
        this.cabinetHostCashoutLog.clear();
        this.cabinetMasterResetLog.clear();
        this.centralLog.clear();
        this.coinAcceptorLog.clear();
        this.gameChangeLog.clear();
        this.gtkNoteAcceptorLog.clear();
    }
}
