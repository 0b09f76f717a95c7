// Stand-in for the base toolkit (not in the repo, not served): the Scope's data-model updater: the latest commands of each device, applied to the devices, called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.datamodel;

import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.G2sDeviceStatusFactory;
import com.radblue.gsa.g2s.commands.G2sErrorCommand;
import com.radblue.gsa.g2s.commands.bonus.*;
import com.radblue.gsa.g2s.commands.cabinet.*;
import com.radblue.gsa.g2s.commands.central.*;
import com.radblue.gsa.g2s.commands.coinacceptor.*;
import com.radblue.gsa.g2s.commands.commconfig.*;
import com.radblue.gsa.g2s.commands.download.*;
import com.radblue.gsa.g2s.commands.eventhandler.*;
import com.radblue.gsa.g2s.commands.gameplay.*;
import com.radblue.gsa.g2s.commands.gat.*;
import com.radblue.gsa.g2s.commands.handpay.*;
import com.radblue.gsa.g2s.commands.hopper.*;
import com.radblue.gsa.g2s.commands.idreader.*;
import com.radblue.gsa.g2s.commands.meters.*;
import com.radblue.gsa.g2s.commands.noteacceptor.*;
import com.radblue.gsa.g2s.commands.notedispenser.*;
import com.radblue.gsa.g2s.commands.optionconfig.*;
import com.radblue.gsa.g2s.commands.player.*;
import com.radblue.gsa.g2s.commands.printer.*;
import com.radblue.gsa.g2s.commands.progressive.*;
import com.radblue.gsa.g2s.commands.voucher.*;
import com.radblue.gsa.g2s.commands.wat.*;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatus;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReferenceImpl;
import com.radblue.gsa.g2s.devices.*;
import com.radblue.gsa.g2s.dispatch.G2sCommandDispatcher;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

/**
 * Keeps, for each device of one EGM, the latest command of each name (errors under "error"), and applies what the
 * devices can take: a command's getStatus()/getProfile() value goes to the device's most specific public update(..)
 * that accepts it, and a {@link G2sDeviceStatus} also sets the device's enabled/locked flags and configuration id.
 * {@link #updateDataModel} calls the most specific public update(device, command) of the runtime class of this
 * updater for the runtime classes of its arguments, so a subclass's overloads for vendor types win; a pair no
 * overload takes is recorded as is. An event report's device statuses (deviceList/statusInfo) are offered to
 * {@link #processEventHandlerReportDevice} first.
 */
public class RgsDataModelUpdater {
  /** The vendor's status factory, found like the vendor's commands; else the base one. */
  private static final String VENDOR_STATUS_FACTORY = "com.dravidor.gsa.g2s.commands.G2sDeviceStatusFactory";

  private final G2sCommandDispatcher.DispatcherDeviceSource devices;
  private final ModernLogger logger;
  private final G2sDeviceStatusFactory statuses = statusFactory();
  private final Map<String, AbstractG2SCommand> latest = new ConcurrentHashMap<>();

  public RgsDataModelUpdater(final CoreSmartHostEgm egm, final G2sCommandDispatcher.DispatcherDeviceSource devices) {
    this.devices = devices;
    this.logger = new ModernLogger("scope.datamodel." + egm.getEgmId());
  }

  private static G2sDeviceStatusFactory statusFactory() {
    try {
      return (G2sDeviceStatusFactory) ClassUtil.newInstance(Class.forName(VENDOR_STATUS_FACTORY));
    } catch (final ClassNotFoundException e) {
      return new G2sDeviceStatusFactory();
    }
  }

  /** Feeds a command the EGM sent or was answered; true when an update overload took it. */
  public boolean updateDataModel(final AbstractDevice device, final AbstractG2SCommand command) {
    if (G2sCommandDispatcher.invoke(this, "update", device, command)) {
      return true;
    }
    record(device, command);
    return false;
  }

  /** The latest command of that name (or "error") for the device, or null. */
  public AbstractG2SCommand getLatest(final G2sDeviceIdentifier device, final String commandName) {
    return latest.get(key(device, commandName));
  }

  private static String key(final G2sDeviceIdentifier device, final String commandName) {
    return device.getDeviceClass().getFacet() + "/" + device.getDeviceId().getValue() + "/" + commandName;
  }

  /** Keeps the command as the device's latest of its name and applies its status or profile to the device. */
  private void record(final AbstractDevice device, final AbstractG2SCommand command) {
    latest.put(key(device, command instanceof G2sErrorCommand ? "error" : command.getCommandName()), command);
    for (final String getter : new String[] {"getStatus", "getProfile"}) {
      final Object value = property(command, getter);
      if (value != null) {
        apply(device, value);
      }
    }
  }

  private Object property(final Object target, final String getter) {
    try {
      final Method method = target.getClass().getMethod(getter);
      return method.getParameterCount() == 0 ? method.invoke(target) : null;
    } catch (final NoSuchMethodException e) {
      return null;
    } catch (final ReflectiveOperationException | RuntimeException e) {
      logger.warnf("%s.%s failed: %s", target.getClass().getSimpleName(), getter, e);
      return null;
    }
  }

  private void apply(final AbstractDevice device, final Object value) {
    G2sCommandDispatcher.invoke(device, "update", value);
    if (value instanceof G2sDeviceStatus) {
      final G2sDeviceStatus status = (G2sDeviceStatus) value;
      device.setEgmEnabled(status.isEgmEnabled());
      device.setHostEnabled(status.isHostEnabled());
      device.setEgmLocked(status.isEgmLocked());
      device.setHostLocked(status.isHostLocked());
      device.setConfigurationId(status.getConfigurationId());
    }
  }

  /** A vendor's chance to take a status from an event report; false (here) lets the base apply it. */
  protected boolean processEventHandlerReportDevice(final AbstractDevice device, final G2sDeviceStatus status) {
    return false;
  }

  public void update(final EventHandlerDevice device, final EventHandlerEventReport command) {
    record(device, command);
    if (command.getCommandNode() == null) {
      return;
    }
    for (final Element list : W3CUtils.toElementIterator(command.getCommandNode(), "deviceList")) {
      for (final Element info : W3CUtils.toElementIterator(list, "statusInfo")) {
        for (final Element statusElement : W3CUtils.toElementIterator(info)) {
          reportStatus(info, statusElement);
        }
      }
    }
  }

  private void reportStatus(final Element info, final Element statusElement) {
    if (!statuses.isSupported(statusElement.getLocalName())) {
      logger.debugf("Event report status %s is not modelled", statusElement.getLocalName());
      return;
    }
    final AbstractDevice device;
    try {
      device = devices.getDevice(new G2sSourceReferenceImpl.DeviceIdentifier(
          DeviceClass.getInstance(W3CUtils.getAttribute(info, "deviceClass", "")),
          G2sDomBuilder.fetchAttribute(info, "deviceId", DeviceId.ZERO)));
    } catch (final IllegalArgumentException e) {
      logger.warnf("Event report status for an unknown device: %s", e.getMessage());
      return;
    }
    final G2sDeviceStatus status = statuses.getInstance(statusElement);
    if (!processEventHandlerReportDevice(device, status)) {
      apply(device, status);
    }
  }

  public void update(final BonusDevice d, final BonusBonusAwardAck c) { record(d, c); }
  public void update(final BonusDevice d, final BonusBonusLogList c) { record(d, c); }
  public void update(final BonusDevice d, final BonusBonusLogStatus c) { record(d, c); }
  public void update(final BonusDevice d, final BonusBonusMessageAck c) { record(d, c); }
  public void update(final BonusDevice d, final BonusBonusProfile c) { record(d, c); }
  public void update(final BonusDevice d, final BonusBonusStatus c) { record(d, c); }
  public void update(final BonusDevice d, final BonusCommitBonus c) { record(d, c); }

  public void update(final CabinetDevice d, final CabinetCabinetDateTime c) { record(d, c); }
  public void update(final CabinetDevice d, final CabinetCabinetProfile c) { record(d, c); }
  public void update(final CabinetDevice d, final CabinetCabinetStatus c) { record(d, c); }
  public void update(final CabinetDevice d, final CabinetOperatingHoursList c) { record(d, c); }
  public void update(final CabinetDevice d, final G2sErrorCommand c) { record(d, c); }

  public void update(final CentralDevice d, final CentralCentralLogStatus c) { record(d, c); }
  public void update(final CentralDevice d, final CentralCentralProfile c) { record(d, c); }
  public void update(final CentralDevice d, final CentralCentralStatus c) { record(d, c); }
  public void update(final CentralDevice d, final CentralCommitOutcome c) { record(d, c); }
  public void update(final CentralDevice d, final CentralGetCentralOutcome c) { record(d, c); }
  public void update(final CentralDevice d, final G2sErrorCommand c) { record(d, c); }

  public void update(final CoinAcceptorDevice d, final CoinAcceptorCoinAcceptorProfile c) { record(d, c); }
  public void update(final CoinAcceptorDevice d, final CoinAcceptorCoinAcceptorStatus c) { record(d, c); }
  public void update(final CoinAcceptorDevice d, final G2sErrorCommand c) { record(d, c); }

  public void update(final CommConfigDevice d, final CommConfigCommChangeLogList c) { record(d, c); }
  public void update(final CommConfigDevice d, final CommConfigCommChangeLogStatus c) { record(d, c); }
  public void update(final CommConfigDevice d, final CommConfigCommConfigModeStatus c) { record(d, c); }
  public void update(final CommConfigDevice d, final CommConfigCommConfigProfile c) { record(d, c); }
  public void update(final CommConfigDevice d, final CommConfigCommHostList c) { record(d, c); }
  public void update(final CommConfigDevice d, final G2sErrorCommand c) { record(d, c); }

  public void update(final DownloadDevice d, final DownloadDownloadProfile c) { record(d, c); }
  public void update(final DownloadDevice d, final DownloadDownloadStatus c) { record(d, c); }
  public void update(final DownloadDevice d, final DownloadModuleList c) { record(d, c); }
  public void update(final DownloadDevice d, final DownloadPackageList c) { record(d, c); }
  public void update(final DownloadDevice d, final DownloadPackageLogList c) { record(d, c); }
  public void update(final DownloadDevice d, final DownloadPackageLogStatus c) { record(d, c); }
  public void update(final DownloadDevice d, final DownloadPackageStatus c) { record(d, c); }
  public void update(final DownloadDevice d, final DownloadScriptList c) { record(d, c); }
  public void update(final DownloadDevice d, final DownloadScriptLogList c) { record(d, c); }
  public void update(final DownloadDevice d, final DownloadScriptLogStatus c) { record(d, c); }
  public void update(final DownloadDevice d, final G2sErrorCommand c) { record(d, c); }

  public void update(final EventHandlerDevice d, final EventHandlerClearEventSubAck c) { record(d, c); }
  public void update(final EventHandlerDevice d, final EventHandlerEventHandlerLogList c) { record(d, c); }
  public void update(final EventHandlerDevice d, final EventHandlerEventHandlerLogStatus c) { record(d, c); }
  public void update(final EventHandlerDevice d, final EventHandlerEventHandlerProfile c) { record(d, c); }
  public void update(final EventHandlerDevice d, final EventHandlerEventHandlerStatus c) { record(d, c); }
  public void update(final EventHandlerDevice d, final EventHandlerEventSubList c) { record(d, c); }
  public void update(final EventHandlerDevice d, final EventHandlerSetEventSubAck c) { record(d, c); }
  public void update(final EventHandlerDevice d, final EventHandlerSupportedEvents c) { record(d, c); }
  public void update(final EventHandlerDevice d, final G2sErrorCommand c) { record(d, c); }

  public void update(final GATDevice d, final G2sErrorCommand c) { record(d, c); }
  public void update(final GATDevice d, final GatComponentList c) { record(d, c); }
  public void update(final GATDevice d, final GatGatLogList c) { record(d, c); }
  public void update(final GATDevice d, final GatGatLogStatus c) { record(d, c); }
  public void update(final GATDevice d, final GatGatProfile c) { record(d, c); }
  public void update(final GATDevice d, final GatSpecialFunctions c) { record(d, c); }
  public void update(final GATDevice d, final GatVerificationResult c) { record(d, c); }
  public void update(final GATDevice d, final GatVerificationStatus c) { record(d, c); }

  public void update(final GamePlayDevice d, final G2sErrorCommand c) { record(d, c); }
  public void update(final GamePlayDevice d, final GamePlayGameDenomList c) {
    record(d, c);
    G2sCommandDispatcher.invoke(d, "update", c);
  }
  public void update(final GamePlayDevice d, final GamePlayGamePlayProfile c) { record(d, c); }
  public void update(final GamePlayDevice d, final GamePlayGamePlayStatus c) { record(d, c); }
  public void update(final GamePlayDevice d, final GamePlayRecallLogList c) { record(d, c); }
  public void update(final GamePlayDevice d, final GamePlayRecallLogStatus c) { record(d, c); }

  public void update(final HandpayDevice d, final HandpayHandpayLogList c) { record(d, c); }
  public void update(final HandpayDevice d, final HandpayHandpayLogStatus c) { record(d, c); }
  public void update(final HandpayDevice d, final HandpayHandpayProfile c) { record(d, c); }
  public void update(final HandpayDevice d, final HandpayHandpayRequest c) { record(d, c); }
  public void update(final HandpayDevice d, final HandpayHandpayStatus c) { record(d, c); }

  public void update(final HopperDevice d, final HopperHopperProfile c) { record(d, c); }
  public void update(final HopperDevice d, final HopperHopperStatus c) { record(d, c); }

  public void update(final IdReaderDevice d, final IdReaderIdReaderProfile c) { record(d, c); }
  public void update(final IdReaderDevice d, final IdReaderIdReaderStatus c) { record(d, c); }

  public void update(final MetersDevice d, final G2sErrorCommand c) { record(d, c); }
  public void update(final MetersDevice d, final MetersMeterInfo c) { record(d, c); }
  public void update(final MetersDevice d, final MetersMeterSubList c) { record(d, c); }

  public void update(final NoteAcceptorDevice d, final NoteAcceptorNoteAcceptorProfile c) { record(d, c); }
  public void update(final NoteAcceptorDevice d, final NoteAcceptorNoteAcceptorStatus c) { record(d, c); }
  public void update(final NoteAcceptorDevice d, final NoteAcceptorNotesAcceptedStatus c) { record(d, c); }

  public void update(final NoteDispenserDevice d, final NoteDispenserNoteDispenserProfile c) { record(d, c); }
  public void update(final NoteDispenserDevice d, final NoteDispenserNoteDispenserStatus c) { record(d, c); }
  public void update(final NoteDispenserDevice d, final NoteDispenserNotesDispensedList c) { record(d, c); }
  public void update(final NoteDispenserDevice d, final NoteDispenserNotesDispensedStatus c) { record(d, c); }

  public void update(final OptionConfigDevice d, final G2sErrorCommand c) { record(d, c); }
  public void update(final OptionConfigDevice d, final OptionConfigOptionChangeLogList c) { record(d, c); }
  public void update(final OptionConfigDevice d, final OptionConfigOptionChangeLogStatus c) { record(d, c); }
  public void update(final OptionConfigDevice d, final OptionConfigOptionChangeStatus c) { record(d, c); }
  public void update(final OptionConfigDevice d, final OptionConfigOptionConfigModeStatus c) { record(d, c); }
  public void update(final OptionConfigDevice d, final OptionConfigOptionConfigProfile c) { record(d, c); }
  public void update(final OptionConfigDevice d, final OptionConfigOptionList c) { record(d, c); }
  public void update(final OptionConfigDevice d, final OptionConfigOptionList2 c) { record(d, c); }

  public void update(final PlayerDevice d, final PlayerGetCountdownOverride c) { record(d, c); }
  public void update(final PlayerDevice d, final PlayerPlayerLogList c) { record(d, c); }
  public void update(final PlayerDevice d, final PlayerPlayerLogStatus c) { record(d, c); }
  public void update(final PlayerDevice d, final PlayerPlayerProfile c) { record(d, c); }
  public void update(final PlayerDevice d, final PlayerPlayerSessionEnd c) { record(d, c); }
  public void update(final PlayerDevice d, final PlayerPlayerSessionStart c) { record(d, c); }
  public void update(final PlayerDevice d, final PlayerPlayerStatus c) { record(d, c); }
  public void update(final PlayerDevice d, final PlayerSendIM c) { record(d, c); }

  public void update(final PrinterDevice d, final PrinterPrintLogList c) { record(d, c); }
  public void update(final PrinterDevice d, final PrinterPrintLogStatus c) { record(d, c); }
  public void update(final PrinterDevice d, final PrinterPrinterProfile c) { record(d, c); }
  public void update(final PrinterDevice d, final PrinterPrinterStatus c) { record(d, c); }
  public void update(final PrinterDevice d, final PrinterPrinterTemplateList c) { record(d, c); }

  public void update(final ProgressiveDevice d, final G2sErrorCommand c) { record(d, c); }
  public void update(final ProgressiveDevice d, final ProgressiveProgressiveLogList c) { record(d, c); }
  public void update(final ProgressiveDevice d, final ProgressiveProgressiveLogStatus c) { record(d, c); }
  public void update(final ProgressiveDevice d, final ProgressiveProgressiveProfile c) { record(d, c); }
  public void update(final ProgressiveDevice d, final ProgressiveProgressiveStatus c) { record(d, c); }

  public void update(final VoucherDevice d, final G2sErrorCommand c) { record(d, c); }
  public void update(final VoucherDevice d, final VoucherCommitVoucher c) { record(d, c); }
  public void update(final VoucherDevice d, final VoucherGetValidationData c) { record(d, c); }
  public void update(final VoucherDevice d, final VoucherIssueVoucher c) { record(d, c); }
  public void update(final VoucherDevice d, final VoucherRedeemVoucher c) { record(d, c); }
  public void update(final VoucherDevice d, final VoucherVoucherLogList c) { record(d, c); }
  public void update(final VoucherDevice d, final VoucherVoucherLogStatus c) { record(d, c); }
  public void update(final VoucherDevice d, final VoucherVoucherProfile c) { record(d, c); }
  public void update(final VoucherDevice d, final VoucherVoucherStatus c) { record(d, c); }

  public void update(final WATDevice d, final G2sErrorCommand c) { record(d, c); }
  public void update(final WATDevice d, final WatCancelRequestAck c) { record(d, c); }
  public void update(final WATDevice d, final WatCommitTransfer c) { record(d, c); }
  public void update(final WATDevice d, final WatGetKeyPair c) { record(d, c); }
  public void update(final WATDevice d, final WatGetWatAccounts c) { record(d, c); }
  public void update(final WATDevice d, final WatGetWatBalance c) { record(d, c); }
  public void update(final WATDevice d, final WatInitiateTransfer c) { record(d, c); }
  public void update(final WATDevice d, final WatRequestPending c) { record(d, c); }
  public void update(final WATDevice d, final WatWatLogList c) { record(d, c); }
  public void update(final WATDevice d, final WatWatLogStatus c) { record(d, c); }
  public void update(final WATDevice d, final WatWatProfile c) { record(d, c); }
  public void update(final WATDevice d, final WatWatStatus c) { record(d, c); }
}
