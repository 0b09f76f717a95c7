// Stand-in for the base toolkit (not in the repo, not served): the note acceptor handler of a simulated EGM (the player inserts notes, the host reads the notes accepted), called members only.
package com.radblue.g2s.egm.datamodel.engine.egm.handlers;

import com.radblue.g2s.egm.datamodel.engine.egm.GameApi;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgm;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.ResponseAdapter;
import com.radblue.gsa.g2s.commands.noteacceptor.NoteAcceptorGetNotesAccepted;
import com.radblue.gsa.g2s.commands.noteacceptor.NoteAcceptorNotesAcceptedList;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sMoney;
import com.radblue.gsa.g2s.datamodel.LogManager;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NoteAcceptorDeviceNoteData;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.CabinetDevice;
import com.radblue.gsa.g2s.devices.NoteAcceptorDevice;

/**
 * Note insertion without any host exchange: the note is checked, held in escrow (G2S_NAE116), then stacked (drop or
 * dispenser meters), credited to the cabinet's cashable credit meter and reported with G2S_NAE114. A rejected note
 * raises G2S_NAE110, a returned one G2S_NAE108. Host command: noteAcceptor.getNotesAccepted, answered from the log
 * manager's note acceptor log.
 */
public class NoteAcceptorCommandHandler extends SmartEgmCommandHandler {

  public NoteAcceptorCommandHandler(final SmartEgmCommandHandlerSource source) {
    super(source, DeviceClass.NOTE_ACCEPTOR);
  }

  @Override
  public LogManager getLogManager() {
    return super.getLogManager();
  }

  /** The player inserts a note; the action says what the acceptor does with it. An error result credits nothing. */
  public SmartEgm.InsertNoteResult insertNote(final DeviceId deviceId, final G2sMoney money, final GameApi.NoteAction action) {
    final NoteAcceptorDevice device = getDeviceManager().getDevice(NoteAcceptorDevice.class, deviceId);
    if (device == null) {
      return new SmartEgm.InsertNoteResult("There is no Note Acceptor Device with an ID of " + deviceId);
    }
    if (!device.getProfile().isNoteEnabled()) {
      return new SmartEgm.InsertNoteResult("This Note Acceptor device is not currently accepting notes.");
    }
    if (!device.isHostEnabled() || !device.isEgmEnabled()) {
      return new SmartEgm.InsertNoteResult("The Note Acceptor Device with an ID of " + deviceId + " is not enabled.");
    }
    if (money == null || !device.isValidNote(money)) {
      return new SmartEgm.InsertNoteResult("The note " + money + " is not valid for the Note Acceptor Device with an ID of " + deviceId);
    }
    final CabinetDevice cabinet = getDeviceManager().getFirstDevice(CabinetDevice.class);
    if (cabinet == null) {
      return new SmartEgm.InsertNoteResult("There is no Cabinet device, so no note can be inserted.");
    }
    final GameApi.ApiResult notReady = checkCabinetDeviceReady(cabinet);
    if (notReady != null) {
      return new SmartEgm.InsertNoteResult(notReady);
    }
    if (action == GameApi.NoteAction.REJECT) {
      generateEvent(device, "G2S_NAE110");
      return new SmartEgm.InsertNoteResult();
    }
    device.getStatus().setNoteValueInEscrow(money.getDenomId());
    generateEvent(device, "G2S_NAE116");
    final NoteAcceptorDeviceNoteData note = device.getNote(money);
    if (!note.isNoteActive()) {
      return returnNote(device, "The Note is inactive.  It will be returned to the player.");
    }
    if (cabinet.getCreditMeter().addTo(note.getBaseCashableAmount()).greaterThan(cabinet.getProfile().getMaxCreditMeter())) {
      return returnNote(device, "The Note would cause the credit meter to exceed the maximum credit limit.  It will be returned to player.");
    }
    switch (action) {
      case DISPENSER:
        device.updateNoteToDispenser(note, note.getBaseCashableAmount());
        break;
      case DROP:
        device.updateNoteToDrop(note, note.getBaseCashableAmount());
        break;
      default:
        device.getStatus().setNoteValueInEscrow(null);
        generateEvent(device, "G2S_NAE108");
        return new SmartEgm.InsertNoteResult();
    }
    device.getStatus().setNoteValueInEscrow(null);
    cabinet.updateMeter(CabinetDevice.METER_PLAYER_CASHABLE, note.getBaseCashableAmount());
    infof("Note %s stacked (%s); cashable credits now %s", note, action, cabinet.getCashableCreditMeter().format());
    generateEvent(device, "G2S_NAE114", new AbstractDevice[] { cabinet });
    return new SmartEgm.InsertNoteResult();
  }

  private SmartEgm.InsertNoteResult returnNote(final NoteAcceptorDevice device, final String reason) {
    warnf("%s", reason);
    device.getStatus().setNoteValueInEscrow(null);
    generateEvent(device, "G2S_NAE108");
    return new SmartEgm.InsertNoteResult(reason);
  }

  /** Null when money may go onto the cabinet's credit meter (enabled, not locked); otherwise the error result. */
  protected GameApi.ApiResult checkCabinetDeviceReady(final CabinetDevice cabinet) {
    return CoinAcceptorCommandHandler.cabinetNotReady(cabinet);
  }

  /** noteAcceptor.getNotesAccepted (device 0: the first note acceptor) → notesAcceptedList from the note log. */
  public void noteAcceptorGetNotesAccepted(final G2sMessage message) {
    final NoteAcceptorGetNotesAccepted command = new NoteAcceptorGetNotesAccepted(message);
    command.validateRequest();
    final NoteAcceptorDevice device = message.getDevice().isZero() ? getDeviceManager().getFirstDevice(NoteAcceptorDevice.class)
        : getDeviceManager().getDevice(NoteAcceptorDevice.class, command.getDeviceId());
    if (!sanityChecks(message, command, device)) {
      return;
    }
    final G2sCommandDestinationImpl destination = getDestination(message);
    transmitCommand(destination, new NoteAcceptorNotesAcceptedList(getSchemaVersion(), new ResponseAdapter(command), destination,
        device, getLogManager().getNoteAcceptorLog().getLog(command)));
  }
}
