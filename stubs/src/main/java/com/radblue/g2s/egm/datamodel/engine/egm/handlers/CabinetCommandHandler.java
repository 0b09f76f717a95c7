// Stand-in for the base toolkit (not in the repo, not served): the cabinet command handler of a simulated EGM, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm.handlers;

import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.voucher.VoucherCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.ResponseAdapter;
import com.radblue.gsa.g2s.commands.cabinet.CabinetCabinetStatus;
import com.radblue.gsa.g2s.commands.cabinet.CabinetGetCabinetStatus;
import com.radblue.gsa.g2s.commands.cabinet.CabinetGetOperatingHours;
import com.radblue.gsa.g2s.commands.cabinet.CabinetOperatingHoursList;
import com.radblue.gsa.g2s.commands.cabinet.CabinetSetOperatingHours;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.CabinetDevice;

import java.util.Calendar;
import java.util.List;

import uber.prime.utils.DateUtil;

/**
 * Host commands of the cabinet class: getCabinetStatus (answered with cabinetStatus), getOperatingHours and
 * setOperatingHours (answered with operatingHoursList).
 *
 * <p>Setting operating hours replaces the cabinet's schedule and applies it at once: when the entry in force now (the
 * latest one at or before the current weekday and time, wrapping round the week) disables the cabinet, the EGM disables
 * it; when it enables the cabinet, the EGM enables it again only if the schedule had disabled it. The hooks
 * {@link #getHostSetsOperatingHoursEvent()} / {@link #getHostSetsOperatingHoursFailedEvent()} name the events raised
 * (the base: G2S_CBE003 "configuration changed by host" on success, none on failure), and
 * {@link #updateEgmEnabled(AbstractDevice, String)} re-evaluates the EGM's state after a change.
 */
public class CabinetCommandHandler extends SmartEgmCommandHandler {
  private final VoucherCommandHandler voucherCommandHandler;
  private volatile boolean disabledByOperatingHours;

  public CabinetCommandHandler(final SmartEgmCommandHandlerSource source,
      final VoucherCommandHandler voucherCommandHandler) {
    super(source, DeviceClass.CABINET);
    this.voucherCommandHandler = voucherCommandHandler;
  }

  public VoucherCommandHandler getVoucherCommandHandler() {
    return voucherCommandHandler;
  }

  public void cabinetGetCabinetStatus(final G2sMessage message) {
    final CabinetGetCabinetStatus command = new CabinetGetCabinetStatus(message);
    command.validateRequest();
    final CabinetDevice device = getDeviceManager().getDevice(CabinetDevice.class, command.getDeviceId());
    if (!sanityChecks(message, command, device)) {
      return;
    }
    infof("The host is asking for our cabinet status [device=%s]", device.toDisplayable());
    final G2sCommandDestinationImpl destination = getDestination(message);
    transmitCommand(destination, new CabinetCabinetStatus(getSchemaVersion(), new ResponseAdapter(command), destination,
        device, device.getStatus()));
  }

  public void cabinetGetOperatingHours(final G2sMessage message) {
    final CabinetGetOperatingHours command = new CabinetGetOperatingHours(message);
    command.validateRequest();
    final CabinetDevice device = getDeviceManager().getDevice(CabinetDevice.class, command.getDeviceId());
    if (!sanityChecks(message, command, device)) {
      return;
    }
    infof("The host is asking for our operating hours [device=%s]", device.toDisplayable());
    final G2sCommandDestinationImpl destination = getDestination(message);
    transmitCommand(destination, new CabinetOperatingHoursList(getSchemaVersion(), new ResponseAdapter(command),
        destination, device, device.getOperatingHours()));
  }

  public void cabinetSetOperatingHours(final G2sMessage message) {
    final CabinetSetOperatingHours command;
    try {
      command = new CabinetSetOperatingHours(message);
      command.validateRequest();
    } catch (final G2SMessageValidationException e) {
      // The command cannot be answered without a decoded command; the failure is only recorded.
      warnf("Rejected %s: %s", message.getQualifiedCommandName(), e.getMessage());
      final CabinetDevice device = getDeviceManager().getFirstDevice(CabinetDevice.class);
      raise(device, getHostSetsOperatingHoursFailedEvent());
      throw e;
    }
    final CabinetDevice device = getDeviceManager().getDevice(CabinetDevice.class, command.getDeviceId());
    if (!sanityChecks(message, command, device)) {
      raise(device, getHostSetsOperatingHoursFailedEvent());
      return;
    }
    if (!device.isOwner(command.getHostId())) {
      transmitError(command, device, "G2S_APX010", "Only the owner host may set the operating hours");
      raise(device, getHostSetsOperatingHoursFailedEvent());
      return;
    }
    device.setOperatingHours(command.getOperatingHours());
    infof("The host set our operating hours [device=%s]: %s", device.toDisplayable(), device.getOperatingHours());

    final G2sCommandDestinationImpl destination = getDestination(message);
    transmitCommand(destination, new CabinetOperatingHoursList(getSchemaVersion(), new ResponseAdapter(command),
        destination, device, device.getOperatingHours()));
    raise(device, getHostSetsOperatingHoursEvent());
    applyOperatingHours(device);
  }

  /** Enables or disables the cabinet as the schedule says for now (see the class comment). */
  protected void applyOperatingHours(final CabinetDevice device) {
    final CabinetDevice.OperatingHoursEntry current = entryInForce(device.getOperatingHours(), DateUtil.newInstance());
    if (current == null) {
      return;
    }
    if (!current.isEnable() && device.isEgmEnabled()) {
      infof("The operating hours disable the cabinet now (%s)", current);
      disabledByOperatingHours = true;
      device.setEgmEnabled(false);
      raise(device, device.getEgmDisabledEvent());
      updateEgmEnabled(device, "Operating Hours");
    } else if (current.isEnable() && disabledByOperatingHours && !device.isEgmEnabled()) {
      infof("The operating hours enable the cabinet now (%s)", current);
      disabledByOperatingHours = false;
      device.setEgmEnabled(true);
      raise(device, device.getEgmEnabledEvent());
      updateEgmEnabled(device, "Operating Hours");
    }
  }

  /** The entry in force at the given time: the latest one at or before it in the week, else the week's last. */
  static CabinetDevice.OperatingHoursEntry entryInForce(final List<CabinetDevice.OperatingHoursEntry> entries,
      final Calendar now) {
    if (entries.isEmpty()) {
      return null;
    }
    final int weekday = now.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    final long time = ((now.get(Calendar.HOUR_OF_DAY) * 60L + now.get(Calendar.MINUTE)) * 60L
        + now.get(Calendar.SECOND)) * 1000L + now.get(Calendar.MILLISECOND);
    CabinetDevice.OperatingHoursEntry result = null;
    for (final CabinetDevice.OperatingHoursEntry entry : entries) {
      final int day = CabinetDevice.WEEKDAYS.indexOf(entry.getWeekday());
      if (day < weekday || (day == weekday && entry.getTime() <= time)) {
        result = entry;
      }
    }
    return result != null ? result : entries.get(entries.size() - 1);
  }

  private void raise(final CabinetDevice device, final String eventCode) {
    if (device == null || eventCode == null) {
      return;
    }
    if (device.isValidEvent(eventCode)) {
      generateEvent(device, eventCode);
    } else {
      warnf("%s does not report %s", device.toDisplayable(), eventCode);
    }
  }

  /** The event raised when the host has set the operating hours. */
  protected String getHostSetsOperatingHoursEvent() {
    return "G2S_CBE003";
  }

  /** The event raised when the host's operating hours were refused (none in the base). */
  protected String getHostSetsOperatingHoursFailedEvent() {
    return null;
  }

  /** Works the EGM's enabled state out again after a device changed state. */
  protected void updateEgmEnabled(final AbstractDevice device, final String reason) {
    getSource().getEgmStateManager().updateEgmEnabled(device, reason);
  }

  @Override
  public void stop() {
    super.stop();
  }
}
