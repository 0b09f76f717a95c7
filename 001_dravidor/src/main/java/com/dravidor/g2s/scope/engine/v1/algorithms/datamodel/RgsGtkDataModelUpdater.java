/*
 * Applies incoming G2S commands to the host's in-memory device data model, one update overload for
 * each pair of device type and command type. Most overloads pass the pair straight to the
 * inherited updater. A few write to the device themselves: the cabinet master-reset ack, the
 * game-config profile and status, storage item lists, and handpay requests. Several overloads have
 * empty bodies, so those commands change nothing here. The class has no fields, so all state it
 * touches lives in the device objects it is given or behind the base class, and the storage
 * handler must update the device before it announces the change on the message bus.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.datamodel;

import com.dravidor.g2s.scope.engine.devices.RgsGtkCommConfigDevice;
import com.dravidor.g2s.scope.engine.devices.RgsGtkDownloadDevice;
import com.dravidor.g2s.scope.engine.devices.RgsGtkEventHandlerDevice;
import com.dravidor.g2s.scope.engine.devices.RgsGtkGamePlayDevice;
import com.dravidor.g2s.scope.engine.devices.RgsGtkHandpayDevice;
import com.dravidor.g2s.scope.engine.devices.RgsGtkOptionConfigDevice;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetCabinetStatus;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetCashableCreditMeterAmt;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetCashoutRequestPending;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetCommitCashoutRequest;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetGetCashableCreditMeterAmt;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetHostCashoutLogList;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetHostCashoutLogStatus;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetMasterResetStatus;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetMasterResetStatusAck;
import com.dravidor.gsa.g2s.commands.central.CentralCentralLogList;
import com.dravidor.gsa.g2s.commands.central.CentralCommitOutcome;
import com.dravidor.gsa.g2s.commands.central.CentralGetCentralOutcome;
import com.dravidor.gsa.g2s.commands.central.CentralGetGameState;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorAcceptedCoin;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorCoinsAcceptedList;
import com.dravidor.gsa.g2s.commands.coinacceptor.CoinAcceptorCoinsAcceptedStatus;
import com.dravidor.gsa.g2s.commands.download.DownloadPackageStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeLogList;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeLogStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeModeStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameConfigProfile;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameConfigStatus;
import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorCommitNote;
import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorNotesAcceptedList;
import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorRedeemNote;
import com.dravidor.gsa.g2s.commands.storage.StorageStorageInfoList;
import com.dravidor.gsa.g2s.commands.voucher.VoucherIssueVoucher;
import com.dravidor.gsa.g2s.commands.voucher.VoucherVoucherLogList;
import com.dravidor.gsa.g2s.devices.GTKBonusDevice;
import com.dravidor.gsa.g2s.devices.GTKCabinetDevice;
import com.dravidor.gsa.g2s.devices.GTKCentralDevice;
import com.dravidor.gsa.g2s.devices.GTKCoinAcceptorDevice;
import com.dravidor.gsa.g2s.devices.GTKDownloadDevice;
import com.dravidor.gsa.g2s.devices.GTKGATDevice;
import com.dravidor.gsa.g2s.devices.GTKGameConfigDevice;
import com.dravidor.gsa.g2s.devices.GTKHandpayDevice;
import com.dravidor.gsa.g2s.devices.GTKHopperDevice;
import com.dravidor.gsa.g2s.devices.GTKIdReaderDevice;
import com.dravidor.gsa.g2s.devices.GTKMetersDevice;
import com.dravidor.gsa.g2s.devices.GTKNoteAcceptorDevice;
import com.dravidor.gsa.g2s.devices.GTKNoteDispenserDevice;
import com.dravidor.gsa.g2s.devices.GTKPlayerDevice;
import com.dravidor.gsa.g2s.devices.GTKPrinterDevice;
import com.dravidor.gsa.g2s.devices.GTKProgressiveDevice;
import com.dravidor.gsa.g2s.devices.GTKVoucherDevice;
import com.dravidor.gsa.g2s.devices.GTKWATDevice;
import com.dravidor.gsa.g2s.events.GtkStorageInfoChangedMBEvent;
import com.radblue.g2s.scope.engine.v1.algorithms.datamodel.RgsDataModelUpdater;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.gsa.g2s.commands.G2sErrorCommand;
import com.radblue.gsa.g2s.commands.bonus.BonusBonusAwardAck;
import com.radblue.gsa.g2s.commands.bonus.BonusBonusLogList;
import com.radblue.gsa.g2s.commands.bonus.BonusBonusLogStatus;
import com.radblue.gsa.g2s.commands.bonus.BonusBonusMessageAck;
import com.radblue.gsa.g2s.commands.bonus.BonusBonusProfile;
import com.radblue.gsa.g2s.commands.bonus.BonusBonusStatus;
import com.radblue.gsa.g2s.commands.bonus.BonusCommitBonus;
import com.radblue.gsa.g2s.commands.cabinet.CabinetCabinetDateTime;
import com.radblue.gsa.g2s.commands.cabinet.CabinetCabinetProfile;
import com.radblue.gsa.g2s.commands.cabinet.CabinetOperatingHoursList;
import com.radblue.gsa.g2s.commands.cabinet.CabinetResetStarted;
import com.radblue.gsa.g2s.commands.central.CentralCentralLogStatus;
import com.radblue.gsa.g2s.commands.central.CentralCentralProfile;
import com.radblue.gsa.g2s.commands.central.CentralCentralStatus;
import com.radblue.gsa.g2s.commands.coinacceptor.CoinAcceptorCoinAcceptorProfile;
import com.radblue.gsa.g2s.commands.coinacceptor.CoinAcceptorCoinAcceptorStatus;
import com.radblue.gsa.g2s.commands.commconfig.CommConfigCommChangeLogList;
import com.radblue.gsa.g2s.commands.commconfig.CommConfigCommChangeLogStatus;
import com.radblue.gsa.g2s.commands.commconfig.CommConfigCommConfigModeStatus;
import com.radblue.gsa.g2s.commands.commconfig.CommConfigCommConfigProfile;
import com.radblue.gsa.g2s.commands.commconfig.CommConfigCommHostList;
import com.radblue.gsa.g2s.commands.download.DownloadDownloadProfile;
import com.radblue.gsa.g2s.commands.download.DownloadDownloadStatus;
import com.radblue.gsa.g2s.commands.download.DownloadModuleList;
import com.radblue.gsa.g2s.commands.download.DownloadPackageList;
import com.radblue.gsa.g2s.commands.download.DownloadPackageLogList;
import com.radblue.gsa.g2s.commands.download.DownloadPackageLogStatus;
import com.radblue.gsa.g2s.commands.download.DownloadScriptList;
import com.radblue.gsa.g2s.commands.download.DownloadScriptLogList;
import com.radblue.gsa.g2s.commands.download.DownloadScriptLogStatus;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerClearEventSubAck;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventHandlerLogList;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventHandlerLogStatus;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventHandlerProfile;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventHandlerStatus;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReport;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventSubList;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerSetEventSubAck;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerSupportedEvents;
import com.radblue.gsa.g2s.commands.gameplay.GamePlayGameDenomList;
import com.radblue.gsa.g2s.commands.gameplay.GamePlayGamePlayProfile;
import com.radblue.gsa.g2s.commands.gameplay.GamePlayGamePlayStatus;
import com.radblue.gsa.g2s.commands.gameplay.GamePlayRecallLogList;
import com.radblue.gsa.g2s.commands.gameplay.GamePlayRecallLogStatus;
import com.radblue.gsa.g2s.commands.gat.GatComponentList;
import com.radblue.gsa.g2s.commands.gat.GatGatLogList;
import com.radblue.gsa.g2s.commands.gat.GatGatLogStatus;
import com.radblue.gsa.g2s.commands.gat.GatGatProfile;
import com.radblue.gsa.g2s.commands.gat.GatSpecialFunctions;
import com.radblue.gsa.g2s.commands.gat.GatVerificationResult;
import com.radblue.gsa.g2s.commands.gat.GatVerificationStatus;
import com.radblue.gsa.g2s.commands.handpay.HandpayHandpayLogList;
import com.radblue.gsa.g2s.commands.handpay.HandpayHandpayLogStatus;
import com.radblue.gsa.g2s.commands.handpay.HandpayHandpayProfile;
import com.radblue.gsa.g2s.commands.handpay.HandpayHandpayRequest;
import com.radblue.gsa.g2s.commands.handpay.HandpayHandpayStatus;
import com.radblue.gsa.g2s.commands.hopper.HopperHopperProfile;
import com.radblue.gsa.g2s.commands.hopper.HopperHopperStatus;
import com.radblue.gsa.g2s.commands.idreader.IdReaderGetIdValidation;
import com.radblue.gsa.g2s.commands.idreader.IdReaderIdReaderProfile;
import com.radblue.gsa.g2s.commands.idreader.IdReaderIdReaderStatus;
import com.radblue.gsa.g2s.commands.meters.MetersMeterInfo;
import com.radblue.gsa.g2s.commands.meters.MetersMeterSubList;
import com.radblue.gsa.g2s.commands.noteacceptor.NoteAcceptorNoteAcceptorProfile;
import com.radblue.gsa.g2s.commands.noteacceptor.NoteAcceptorNoteAcceptorStatus;
import com.radblue.gsa.g2s.commands.noteacceptor.NoteAcceptorNotesAcceptedStatus;
import com.radblue.gsa.g2s.commands.notedispenser.NoteDispenserNoteDispenserProfile;
import com.radblue.gsa.g2s.commands.notedispenser.NoteDispenserNoteDispenserStatus;
import com.radblue.gsa.g2s.commands.notedispenser.NoteDispenserNotesDispensedList;
import com.radblue.gsa.g2s.commands.notedispenser.NoteDispenserNotesDispensedStatus;
import com.radblue.gsa.g2s.commands.optionconfig.OptionConfigOptionChangeLogList;
import com.radblue.gsa.g2s.commands.optionconfig.OptionConfigOptionChangeLogStatus;
import com.radblue.gsa.g2s.commands.optionconfig.OptionConfigOptionChangeStatus;
import com.radblue.gsa.g2s.commands.optionconfig.OptionConfigOptionConfigModeStatus;
import com.radblue.gsa.g2s.commands.optionconfig.OptionConfigOptionConfigProfile;
import com.radblue.gsa.g2s.commands.optionconfig.OptionConfigOptionList;
import com.radblue.gsa.g2s.commands.optionconfig.OptionConfigOptionList2;
import com.radblue.gsa.g2s.commands.player.PlayerGetCountdownOverride;
import com.radblue.gsa.g2s.commands.player.PlayerPlayerLogList;
import com.radblue.gsa.g2s.commands.player.PlayerPlayerLogStatus;
import com.radblue.gsa.g2s.commands.player.PlayerPlayerProfile;
import com.radblue.gsa.g2s.commands.player.PlayerPlayerSessionEnd;
import com.radblue.gsa.g2s.commands.player.PlayerPlayerSessionStart;
import com.radblue.gsa.g2s.commands.player.PlayerPlayerStatus;
import com.radblue.gsa.g2s.commands.player.PlayerSendIM;
import com.radblue.gsa.g2s.commands.printer.PrinterPrintLogList;
import com.radblue.gsa.g2s.commands.printer.PrinterPrintLogStatus;
import com.radblue.gsa.g2s.commands.printer.PrinterPrinterProfile;
import com.radblue.gsa.g2s.commands.printer.PrinterPrinterStatus;
import com.radblue.gsa.g2s.commands.printer.PrinterPrinterTemplateList;
import com.radblue.gsa.g2s.commands.progressive.ProgressiveProgressiveLogList;
import com.radblue.gsa.g2s.commands.progressive.ProgressiveProgressiveLogStatus;
import com.radblue.gsa.g2s.commands.progressive.ProgressiveProgressiveProfile;
import com.radblue.gsa.g2s.commands.progressive.ProgressiveProgressiveStatus;
import com.radblue.gsa.g2s.commands.voucher.VoucherCommitVoucher;
import com.radblue.gsa.g2s.commands.voucher.VoucherGetValidationData;
import com.radblue.gsa.g2s.commands.voucher.VoucherRedeemVoucher;
import com.radblue.gsa.g2s.commands.voucher.VoucherVoucherLogStatus;
import com.radblue.gsa.g2s.commands.voucher.VoucherVoucherProfile;
import com.radblue.gsa.g2s.commands.voucher.VoucherVoucherStatus;
import com.radblue.gsa.g2s.commands.wat.WatCancelRequestAck;
import com.radblue.gsa.g2s.commands.wat.WatCommitTransfer;
import com.radblue.gsa.g2s.commands.wat.WatGetKeyPair;
import com.radblue.gsa.g2s.commands.wat.WatGetWatAccounts;
import com.radblue.gsa.g2s.commands.wat.WatGetWatBalance;
import com.radblue.gsa.g2s.commands.wat.WatInitiateTransfer;
import com.radblue.gsa.g2s.commands.wat.WatRequestPending;
import com.radblue.gsa.g2s.commands.wat.WatWatLogList;
import com.radblue.gsa.g2s.commands.wat.WatWatLogStatus;
import com.radblue.gsa.g2s.commands.wat.WatWatProfile;
import com.radblue.gsa.g2s.commands.wat.WatWatStatus;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatus;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.GTKStorageDevice;
import com.radblue.gsa.g2s.dispatch.G2sCommandDispatcher;
import com.radblue.gsa.messagebus.MessageBusFactoryImpl;

/**
 * Java chooses among these overloads at compile time from the declared types of the arguments at
 * the call site, not from the objects' run-time classes. A caller whose device or command
 * reference is typed more loosely than these parameters does not reach the overload here with the
 * same names.
 */
public class RgsGtkDataModelUpdater extends RgsDataModelUpdater {

  /**
   * Both arguments go straight to the base constructor and nothing is kept here. Every handler
   * below therefore works only through its device argument, its command argument and inherited
   * methods.
   */
  public RgsGtkDataModelUpdater(final CoreSmartHostEgm egm, final G2sCommandDispatcher.DispatcherDeviceSource deviceHolder) {
    super(egm, deviceHolder);
  }

  /**
   * The seven bonus overloads all forward unchanged. Each super call binds at compile time to the
   * base overload that best fits the declared argument types. Changing a parameter type here can
   * therefore change which base method runs, without any compile error.
   */
  public void update(final GTKBonusDevice device, final BonusBonusAwardAck command) {
    super.update(device, command);
  }

  public void update(final GTKBonusDevice device, final BonusBonusLogList command) {
    super.update(device, command);
  }

  public void update(final GTKBonusDevice device, final BonusBonusLogStatus command) {
    super.update(device, command);
  }

  public void update(final GTKBonusDevice device, final BonusBonusMessageAck command) {
    super.update(device, command);
  }

  public void update(final GTKBonusDevice device, final BonusBonusProfile command) {
    super.update(device, command);
  }

  public void update(final GTKBonusDevice device, final BonusBonusStatus command) {
    super.update(device, command);
  }

  public void update(final GTKBonusDevice device, final BonusCommitBonus command) {
    super.update(device, command);
  }

  /**
   * The date-time, profile and status commands for the cabinet go to the base updater, unlike most
   * of the cabinet commands that follow.
   */
  public void update(final GTKCabinetDevice device, final CabinetCabinetDateTime command) {
    super.update(device, command);
  }

  public void update(final GTKCabinetDevice device, final CabinetCabinetProfile command) {
    super.update(device, command);
  }

  public void update(final GTKCabinetDevice device, final CabinetCabinetStatus command) {
    super.update(device, command);
  }

  /**
   * The cashable credit meter amount is not applied. The empty body calls no base method, so
   * neither the device nor the inherited model sees this command.
   */
  public void update(final GTKCabinetDevice device, final CabinetCashableCreditMeterAmt command) {
  }

  /**
   * A pending cashout request leaves the device unchanged.
   */
  public void update(final GTKCabinetDevice device, final CabinetCashoutRequestPending command) {
  }

  /**
   * A committed cashout request has no effect on the model.
   */
  public void update(final GTKCabinetDevice device, final CabinetCommitCashoutRequest command) {
  }

  /**
   * The get-cashable-credit-meter request is accepted and ignored.
   */
  public void update(final GTKCabinetDevice device, final CabinetGetCashableCreditMeterAmt command) {
  }

  /**
   * Host cashout log entries from this list are not stored anywhere by this class.
   */
  public void update(final GTKCabinetDevice device, final CabinetHostCashoutLogList command) {
  }

  /**
   * The host cashout log status is dropped, the same way as its log list above.
   */
  public void update(final GTKCabinetDevice device, final CabinetHostCashoutLogStatus command) {
  }

  /**
   * The master reset status command changes nothing. Only its acknowledgement, in the next
   * overload, writes to the device.
   */
  public void update(final GTKCabinetDevice device, final CabinetMasterResetStatus command) {
  }

  /**
   * Only the request id carried by the acknowledgement is kept. It is written onto the cabinet
   * device itself, and the base updater is not called for this command type.
   */
  public void update(final GTKCabinetDevice device, final CabinetMasterResetStatusAck command) {
    device.setMasterResetRequestId(command.getRequestId());
  }

  /**
   * Operating-hours lists are left to the base updater.
   */
  public void update(final GTKCabinetDevice device, final CabinetOperatingHoursList command) {
    super.update(device, command);
  }

  /**
   * A reset-started notice is ignored, so it sets no flag and clears no state on the cabinet
   * device.
   */
  public void update(final GTKCabinetDevice device, final CabinetResetStarted command) {
  }

  /**
   * G2sErrorCommand appears in many overloads in this class. The declared device type alone
   * decides which one runs. For the cabinet, the error goes to the base.
   */
  public void update(final GTKCabinetDevice device, final G2sErrorCommand command) {
    super.update(device, command);
  }

  /**
   * Central log entries in a list are discarded, while the single log status below is forwarded.
   */
  public void update(final GTKCentralDevice device, final CentralCentralLogList command) {
  }

  /**
   * The central log status, profile, status, commit-outcome and get-outcome commands all take the
   * base path.
   */
  public void update(final GTKCentralDevice device, final CentralCentralLogStatus command) {
    super.update(device, command);
  }

  public void update(final GTKCentralDevice device, final CentralCentralProfile command) {
    super.update(device, command);
  }

  public void update(final GTKCentralDevice device, final CentralCentralStatus command) {
    super.update(device, command);
  }

  public void update(final GTKCentralDevice device, final CentralCommitOutcome command) {
    super.update(device, command);
  }

  public void update(final GTKCentralDevice device, final CentralGetCentralOutcome command) {
    super.update(device, command);
  }

  /**
   * The game-state request for the central device is ignored.
   */
  public void update(final GTKCentralDevice device, final CentralGetGameState command) {
  }

  /**
   * A central device error is forwarded to the base, the same as the cabinet error above.
   */
  public void update(final GTKCentralDevice device, final G2sErrorCommand command) {
    super.update(device, command);
  }

  /**
   * An accepted-coin report leaves the coin acceptor unchanged. Only its profile, its status and
   * errors reach the base.
   */
  public void update(final GTKCoinAcceptorDevice device, final CoinAcceptorAcceptedCoin command) {
  }

  /**
   * Coin acceptor profile data is handled by the base.
   */
  public void update(final GTKCoinAcceptorDevice device, final CoinAcceptorCoinAcceptorProfile command) {
    super.update(device, command);
  }

  public void update(final GTKCoinAcceptorDevice device, final CoinAcceptorCoinAcceptorStatus command) {
    super.update(device, command);
  }

  /**
   * Lists of accepted coins are not recorded.
   */
  public void update(final GTKCoinAcceptorDevice device, final CoinAcceptorCoinsAcceptedList command) {
  }

  /**
   * The accepted-coins status is likewise ignored.
   */
  public void update(final GTKCoinAcceptorDevice device, final CoinAcceptorCoinsAcceptedStatus command) {
  }

  public void update(final GTKCoinAcceptorDevice device, final G2sErrorCommand command) {
    super.update(device, command);
  }

  /**
   * An error for a device declared as GTKDownloadDevice is ignored. An error for one declared as
   * RgsGtkDownloadDevice is forwarded by the later overload. The declared type of the device
   * argument at the call site picks between the two.
   */
  public void update(final GTKDownloadDevice device, final G2sErrorCommand error) {
  }

  /**
   * None of the game-config error, change-log or change-status commands in this run reaches the
   * base or the device.
   */
  public void update(final GTKGameConfigDevice device, final G2sErrorCommand command) {
  }

  public void update(final GTKGameConfigDevice device, final GameConfigGameChangeLogList command) {
  }

  public void update(final GTKGameConfigDevice device, final GameConfigGameChangeLogStatus command) {
  }

  /**
   * The change-mode status command is ignored here. The same status can still arrive as an
   * event-handler report device status, which the override at the end of this class applies to the
   * device.
   */
  public void update(final GTKGameConfigDevice device, final GameConfigGameChangeModeStatus command) {
  }

  public void update(final GTKGameConfigDevice device, final GameConfigGameChangeStatus command) {
  }

  /**
   * The profile payload is handed to the device's own update method, and the base updater is
   * bypassed. The overload of device.update that runs is chosen by the declared return type of
   * getProfile().
   */
  public void update(final GTKGameConfigDevice device, final GameConfigGameConfigProfile command) {
    device.update(command.getProfile());
  }

  /**
   * The status is applied to the device in the same way as the profile above, again without the
   * base.
   */
  public void update(final GTKGameConfigDevice device, final GameConfigGameConfigStatus command) {
    device.update(command.getStatus());
  }

  /**
   * All eight GAT overloads, including the error, forward unchanged to the base.
   */
  public void update(final GTKGATDevice device, final G2sErrorCommand command) {
    super.update(device, command);
  }

  public void update(final GTKGATDevice device, final GatComponentList command) {
    super.update(device, command);
  }

  public void update(final GTKGATDevice device, final GatGatLogList command) {
    super.update(device, command);
  }

  public void update(final GTKGATDevice device, final GatGatLogStatus command) {
    super.update(device, command);
  }

  public void update(final GTKGATDevice device, final GatGatProfile command) {
    super.update(device, command);
  }

  public void update(final GTKGATDevice device, final GatSpecialFunctions command) {
    super.update(device, command);
  }

  public void update(final GTKGATDevice device, final GatVerificationResult command) {
    super.update(device, command);
  }

  public void update(final GTKGATDevice device, final GatVerificationStatus command) {
    super.update(device, command);
  }

  /**
   * These five handpay overloads take the GTK handpay device type, and all of them forward. The
   * request overload for the RgsGtkHandpayDevice type further down also updates the device
   * directly.
   */
  public void update(final GTKHandpayDevice device, final HandpayHandpayLogList command) {
    super.update(device, command);
  }

  public void update(final GTKHandpayDevice device, final HandpayHandpayLogStatus command) {
    super.update(device, command);
  }

  public void update(final GTKHandpayDevice device, final HandpayHandpayProfile command) {
    super.update(device, command);
  }

  /**
   * For this device type a handpay request is handled by the base alone, with no device-level
   * update afterwards.
   */
  public void update(final GTKHandpayDevice device, final HandpayHandpayRequest command) {
    super.update(device, command);
  }

  public void update(final GTKHandpayDevice device, final HandpayHandpayStatus command) {
    super.update(device, command);
  }

  /**
   * Hopper profile and status both go to the base.
   */
  public void update(final GTKHopperDevice device, final HopperHopperProfile command) {
    super.update(device, command);
  }

  public void update(final GTKHopperDevice device, final HopperHopperStatus command) {
    super.update(device, command);
  }

  /**
   * The id validation request is not applied, while the id reader profile and status below are
   * forwarded.
   */
  public void update(final GTKIdReaderDevice device, final IdReaderGetIdValidation command) {
  }

  public void update(final GTKIdReaderDevice device, final IdReaderIdReaderProfile command) {
    super.update(device, command);
  }

  public void update(final GTKIdReaderDevice device, final IdReaderIdReaderStatus command) {
    super.update(device, command);
  }

  /**
   * Meters errors, meter info and meter subscription lists are all delegated.
   */
  public void update(final GTKMetersDevice device, final G2sErrorCommand command) {
    super.update(device, command);
  }

  public void update(final GTKMetersDevice device, final MetersMeterInfo command) {
    super.update(device, command);
  }

  public void update(final GTKMetersDevice device, final MetersMeterSubList command) {
    super.update(device, command);
  }

  /**
   * A committed note changes nothing here. Of the note acceptor commands, only the profile, the
   * status and the notes-accepted status reach the base.
   */
  public void update(final GTKNoteAcceptorDevice device, final NoteAcceptorCommitNote command) {
  }

  public void update(final GTKNoteAcceptorDevice device, final NoteAcceptorNoteAcceptorProfile command) {
    super.update(device, command);
  }

  public void update(final GTKNoteAcceptorDevice device, final NoteAcceptorNoteAcceptorStatus command) {
    super.update(device, command);
  }

  /**
   * The notes-accepted list is dropped, although the notes-accepted status a few lines down is
   * forwarded.
   */
  public void update(final GTKNoteAcceptorDevice device, final NoteAcceptorNotesAcceptedList command) {
  }

  public void update(final GTKNoteAcceptorDevice device, final NoteAcceptorNotesAcceptedStatus command) {
    super.update(device, command);
  }

  /**
   * A redeemed note is ignored, like the committed note above.
   */
  public void update(final GTKNoteAcceptorDevice device, final NoteAcceptorRedeemNote command) {
  }

  /**
   * All four note dispenser overloads forward, including the dispensed-notes list and status. This
   * differs from the note acceptor, whose accepted-notes list is dropped.
   */
  public void update(final GTKNoteDispenserDevice device, final NoteDispenserNoteDispenserProfile command) {
    super.update(device, command);
  }

  public void update(final GTKNoteDispenserDevice device, final NoteDispenserNoteDispenserStatus command) {
    super.update(device, command);
  }

  public void update(final GTKNoteDispenserDevice device, final NoteDispenserNotesDispensedList command) {
    super.update(device, command);
  }

  public void update(final GTKNoteDispenserDevice device, final NoteDispenserNotesDispensedStatus command) {
    super.update(device, command);
  }

  /**
   * All eight player overloads forward, including session start and end and the message command.
   * This class adds no session tracking of its own.
   */
  public void update(final GTKPlayerDevice device, final PlayerGetCountdownOverride command) {
    super.update(device, command);
  }

  public void update(final GTKPlayerDevice device, final PlayerPlayerLogList command) {
    super.update(device, command);
  }

  public void update(final GTKPlayerDevice device, final PlayerPlayerLogStatus command) {
    super.update(device, command);
  }

  public void update(final GTKPlayerDevice device, final PlayerPlayerProfile command) {
    super.update(device, command);
  }

  public void update(final GTKPlayerDevice device, final PlayerPlayerSessionEnd command) {
    super.update(device, command);
  }

  public void update(final GTKPlayerDevice device, final PlayerPlayerSessionStart command) {
    super.update(device, command);
  }

  public void update(final GTKPlayerDevice device, final PlayerPlayerStatus command) {
    super.update(device, command);
  }

  public void update(final GTKPlayerDevice device, final PlayerSendIM command) {
    super.update(device, command);
  }

  /**
   * The five printer overloads, covering the profile, the status, the template list and the print
   * logs, are pure delegation.
   */
  public void update(final GTKPrinterDevice device, final PrinterPrinterProfile command) {
    super.update(device, command);
  }

  public void update(final GTKPrinterDevice device, final PrinterPrinterStatus command) {
    super.update(device, command);
  }

  public void update(final GTKPrinterDevice device, final PrinterPrinterTemplateList command) {
    super.update(device, command);
  }

  public void update(final GTKPrinterDevice device, final PrinterPrintLogList command) {
    super.update(device, command);
  }

  public void update(final GTKPrinterDevice device, final PrinterPrintLogStatus command) {
    super.update(device, command);
  }

  /**
   * Progressive errors, logs, profile and status go to the base unchanged.
   */
  public void update(final GTKProgressiveDevice device, final G2sErrorCommand command) {
    super.update(device, command);
  }

  public void update(final GTKProgressiveDevice device, final ProgressiveProgressiveLogList command) {
    super.update(device, command);
  }

  public void update(final GTKProgressiveDevice device, final ProgressiveProgressiveLogStatus command) {
    super.update(device, command);
  }

  public void update(final GTKProgressiveDevice device, final ProgressiveProgressiveProfile command) {
    super.update(device, command);
  }

  public void update(final GTKProgressiveDevice device, final ProgressiveProgressiveStatus command) {
    super.update(device, command);
  }

  /**
   * The storage items are given to the device, and no base method is called for this command. This
   * is the only overload in the class that also publishes a message-bus event.
   */
  public void update(final GTKStorageDevice device, final StorageStorageInfoList command) {
    device.update(command.getStorageItems());

    // Notify listeners that the storage info of this device has changed.
    MessageBusFactoryImpl.getInstance().postAsync(new GtkStorageInfoChangedMBEvent(device));
  }

  /**
   * All nine voucher overloads forward, including the issue and log-list commands. Those two are
   * imported from a different command package but are handled the same way.
   */
  public void update(final GTKVoucherDevice device, final G2sErrorCommand command) {
    super.update(device, command);
  }

  public void update(final GTKVoucherDevice device, final VoucherCommitVoucher command) {
    super.update(device, command);
  }

  public void update(final GTKVoucherDevice device, final VoucherGetValidationData command) {
    super.update(device, command);
  }

  public void update(final GTKVoucherDevice device, final VoucherIssueVoucher command) {
    super.update(device, command);
  }

  public void update(final GTKVoucherDevice device, final VoucherRedeemVoucher command) {
    super.update(device, command);
  }

  public void update(final GTKVoucherDevice device, final VoucherVoucherLogList command) {
    super.update(device, command);
  }

  public void update(final GTKVoucherDevice device, final VoucherVoucherLogStatus command) {
    super.update(device, command);
  }

  public void update(final GTKVoucherDevice device, final VoucherVoucherProfile command) {
    super.update(device, command);
  }

  public void update(final GTKVoucherDevice device, final VoucherVoucherStatus command) {
    super.update(device, command);
  }

  /**
   * All twelve WAT overloads, from the error through the transfer, balance and key-pair commands
   * to the log and profile ones, are plain forwards to the base.
   */
  public void update(final GTKWATDevice device, final G2sErrorCommand command) {
    super.update(device, command);
  }

  public void update(final GTKWATDevice device, final WatCancelRequestAck command) {
    super.update(device, command);
  }

  public void update(final GTKWATDevice device, final WatCommitTransfer command) {
    super.update(device, command);
  }

  public void update(final GTKWATDevice device, final WatGetKeyPair command) {
    super.update(device, command);
  }

  public void update(final GTKWATDevice device, final WatGetWatAccounts command) {
    super.update(device, command);
  }

  public void update(final GTKWATDevice device, final WatGetWatBalance command) {
    super.update(device, command);
  }

  public void update(final GTKWATDevice device, final WatInitiateTransfer command) {
    super.update(device, command);
  }

  public void update(final GTKWATDevice device, final WatRequestPending command) {
    super.update(device, command);
  }

  public void update(final GTKWATDevice device, final WatWatLogList command) {
    super.update(device, command);
  }

  public void update(final GTKWATDevice device, final WatWatLogStatus command) {
    super.update(device, command);
  }

  public void update(final GTKWATDevice device, final WatWatProfile command) {
    super.update(device, command);
  }

  public void update(final GTKWATDevice device, final WatWatStatus command) {
    super.update(device, command);
  }

  /**
   * The six comm-config overloads, covering the change logs, mode status, profile, host list and
   * error, all forward.
   */
  public void update(final RgsGtkCommConfigDevice device, final CommConfigCommChangeLogList command) {
    super.update(device, command);
  }

  public void update(final RgsGtkCommConfigDevice device, final CommConfigCommChangeLogStatus command) {
    super.update(device, command);
  }

  public void update(final RgsGtkCommConfigDevice device, final CommConfigCommConfigModeStatus command) {
    super.update(device, command);
  }

  public void update(final RgsGtkCommConfigDevice device, final CommConfigCommConfigProfile command) {
    super.update(device, command);
  }

  public void update(final RgsGtkCommConfigDevice device, final CommConfigCommHostList command) {
    super.update(device, command);
  }

  public void update(final RgsGtkCommConfigDevice device, final G2sErrorCommand command) {
    super.update(device, command);
  }

  /**
   * All eleven overloads for RgsGtkDownloadDevice forward, covering the profile, status, module,
   * package and script lists and logs, and errors.
   */
  public void update(final RgsGtkDownloadDevice device, final DownloadDownloadProfile command) {
    super.update(device, command);
  }

  public void update(final RgsGtkDownloadDevice device, final DownloadDownloadStatus command) {
    super.update(device, command);
  }

  public void update(final RgsGtkDownloadDevice device, final DownloadModuleList command) {
    super.update(device, command);
  }

  public void update(final RgsGtkDownloadDevice device, final DownloadPackageList command) {
    super.update(device, command);
  }

  public void update(final RgsGtkDownloadDevice device, final DownloadPackageLogList command) {
    super.update(device, command);
  }

  public void update(final RgsGtkDownloadDevice device, final DownloadPackageLogStatus command) {
    super.update(device, command);
  }

  /**
   * The package status forwards like the rest of this group, even though its command class comes
   * from a different package than the other download commands.
   */
  public void update(final RgsGtkDownloadDevice device, final DownloadPackageStatus command) {
    super.update(device, command);
  }

  public void update(final RgsGtkDownloadDevice device, final DownloadScriptList command) {
    super.update(device, command);
  }

  public void update(final RgsGtkDownloadDevice device, final DownloadScriptLogList command) {
    super.update(device, command);
  }

  public void update(final RgsGtkDownloadDevice device, final DownloadScriptLogStatus command) {
    super.update(device, command);
  }

  /**
   * The parameter is named error rather than command, but the call is the same plain forward. This
   * overload, not the empty GTKDownloadDevice one, runs when the argument is declared as
   * RgsGtkDownloadDevice.
   */
  public void update(final RgsGtkDownloadDevice device, final G2sErrorCommand error) {
    super.update(device, error);
  }

  /**
   * All ten event-handler overloads forward. That covers subscription acks and lists, logs, the
   * profile, the status, event reports, supported events and errors.
   */
  public void update(final RgsGtkEventHandlerDevice device, final EventHandlerClearEventSubAck command) {
    super.update(device, command);
  }

  public void update(final RgsGtkEventHandlerDevice device, final EventHandlerEventHandlerLogList command) {
    super.update(device, command);
  }

  public void update(final RgsGtkEventHandlerDevice device, final EventHandlerEventHandlerLogStatus command) {
    super.update(device, command);
  }

  public void update(final RgsGtkEventHandlerDevice device, final EventHandlerEventHandlerProfile command) {
    super.update(device, command);
  }

  public void update(final RgsGtkEventHandlerDevice device, final EventHandlerEventHandlerStatus command) {
    super.update(device, command);
  }

  /**
   * Event reports are passed unchanged to the base. This class only shapes report handling through
   * the processEventHandlerReportDevice override below.
   */
  public void update(final RgsGtkEventHandlerDevice device, final EventHandlerEventReport command) {
    super.update(device, command);
  }

  public void update(final RgsGtkEventHandlerDevice device, final EventHandlerEventSubList command) {
    super.update(device, command);
  }

  public void update(final RgsGtkEventHandlerDevice device, final EventHandlerSetEventSubAck command) {
    super.update(device, command);
  }

  public void update(final RgsGtkEventHandlerDevice device, final EventHandlerSupportedEvents command) {
    super.update(device, command);
  }

  public void update(final RgsGtkEventHandlerDevice device, final G2sErrorCommand command) {
    super.update(device, command);
  }

  /**
   * The six game-play overloads, covering the error, denomination list, profile, status and recall
   * logs, all forward.
   */
  public void update(final RgsGtkGamePlayDevice device, final G2sErrorCommand command) {
    super.update(device, command);
  }

  public void update(final RgsGtkGamePlayDevice device, final GamePlayGameDenomList command) {
    super.update(device, command);
  }

  public void update(final RgsGtkGamePlayDevice device, final GamePlayGamePlayProfile command) {
    super.update(device, command);
  }

  public void update(final RgsGtkGamePlayDevice device, final GamePlayGamePlayStatus command) {
    super.update(device, command);
  }

  public void update(final RgsGtkGamePlayDevice device, final GamePlayRecallLogList command) {
    super.update(device, command);
  }

  public void update(final RgsGtkGamePlayDevice device, final GamePlayRecallLogStatus command) {
    super.update(device, command);
  }

  /**
   * This handpay group covers the RgsGtkHandpayDevice type. It matches the GTK handpay group above
   * except for the request overload.
   */
  public void update(final RgsGtkHandpayDevice device, final HandpayHandpayLogList command) {
    super.update(device, command);
  }

  public void update(final RgsGtkHandpayDevice device, final HandpayHandpayLogStatus command) {
    super.update(device, command);
  }

  public void update(final RgsGtkHandpayDevice device, final HandpayHandpayProfile command) {
    super.update(device, command);
  }

  /**
   * The base processes the request first, and the device's own update runs after it. Whatever the
   * device-level update sets is therefore not followed by any further base processing for this
   * request.
   */
  public void update(final RgsGtkHandpayDevice device, final HandpayHandpayRequest command) {
    super.update(device, command);

    device.update(command);
  }

  /**
   * The handpay status takes only the base path.
   */
  public void update(final RgsGtkHandpayDevice device, final HandpayHandpayStatus command) {
    super.update(device, command);
  }
  /**
   * All eight option-config overloads forward, including both option list forms and the error.
   */
  public void update(final RgsGtkOptionConfigDevice device, final G2sErrorCommand command) {
    super.update(device, command);
  }

  public void update(final RgsGtkOptionConfigDevice device, final OptionConfigOptionChangeLogList command) {
    super.update(device, command);
  }

  public void update(final RgsGtkOptionConfigDevice device, final OptionConfigOptionChangeLogStatus command) {
    super.update(device, command);
  }

  public void update(final RgsGtkOptionConfigDevice device, final OptionConfigOptionChangeStatus command) {
    super.update(device, command);
  }

  public void update(final RgsGtkOptionConfigDevice device, final OptionConfigOptionConfigModeStatus command) {
    super.update(device, command);
  }

  public void update(final RgsGtkOptionConfigDevice device, final OptionConfigOptionConfigProfile command) {
    super.update(device, command);
  }

  public void update(final RgsGtkOptionConfigDevice device, final OptionConfigOptionList command) {
    super.update(device, command);
  }

  public void update(final RgsGtkOptionConfigDevice device, final OptionConfigOptionList2 command) {
    super.update(device, command);
  }

  /**
   * Hook for device statuses carried in event-handler reports. The GTK game-config change-mode
   * status is applied directly to its device, and every other status is left to the base
   * implementation.
   */
  @Override
  protected boolean processEventHandlerReportDevice(final AbstractDevice dev, final G2sDeviceStatus deviceStatus) {
    // A null deviceStatus fails this instanceof test, so it falls through to the base call.
    if ((deviceStatus instanceof GameConfigGameChangeModeStatus.GtkGameConfigChangeModeStatusImpl) ) {
      // Precondition: whenever the status is this change-mode type, dev must be a
      // GTKGameConfigDevice. Otherwise the cast throws ClassCastException before anything is
      // updated.
      final GTKGameConfigDevice gameConfigDevice = (GTKGameConfigDevice) dev;
      gameConfigDevice.update( (GameConfigGameChangeModeStatus.GtkGameConfigChangeModeStatusImpl) deviceStatus);
      // Returning true here skips the base method entirely for this status type, so the base never
      // sees it.
      return true;
    }

    // Every other status type, and null, goes to the base, and the base's boolean result is
    // returned unchanged.
    return super.processEventHandlerReportDevice(dev, deviceStatus);
  }

}
