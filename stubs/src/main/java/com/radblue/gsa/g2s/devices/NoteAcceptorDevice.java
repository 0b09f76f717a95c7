// Stand-in for the base toolkit (not in the repo, not served): the G2S note acceptor device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.CurrencyId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.G2sMoney;
import com.radblue.gsa.g2s.core.types.G2sMoneyImpl;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatusControl;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NoteAcceptorDeviceNoteData;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NoteAcceptorDeviceNoteDataImpl;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NoteAcceptorDeviceProfile;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NoteAcceptorDeviceStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.types.UberStringBuilder;
import uber.prime.utils.W3CUtils;

/**
 * The G2S note acceptor device. It reports the class events G2S_NAE001..006 (status payload) and G2S_NAE108, G2S_NAE110, G2S_NAE114, G2S_NAE116.
 * It takes the notes of its data-model element ({@code <edm:note currencyId denomId baseCashableAmt noteActive/>}, amounts in
 * millicents), by default the USD 1, 5, 10, 20, 50 and 100 dollar notes; {@code <edm:note-acceptor-profile noteEnabled
 * voucherEnabled/>} sets the profile. Its status holds the note in escrow; it keeps the currency meters
 * (G2S_currencyInAmt/Cnt, G2S_currencyToDropAmt/Cnt, G2S_currencyToDispAmt/Cnt).
 */
public class NoteAcceptorDevice extends AbstractDevice {

  /** An event definition of the NoteAcceptor class. */
  public static class NoteAcceptorDeviceEvent extends DeviceEventDefinition {
    public NoteAcceptorDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public NoteAcceptorDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public NoteAcceptorDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public NoteAcceptorDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.NOTE_ACCEPTOR, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public NoteAcceptorDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.NOTE_ACCEPTOR, deviceId, host, EventCodes.code(DeviceClass.NOTE_ACCEPTOR, 3));
    addStandardEvents();
    for (final long dollars : new long[] { 1, 5, 10, 20, 50, 100 }) {
      addNote(new NoteAcceptorDeviceNoteDataImpl(new G2sMoneyImpl(CurrencyId.USD, G2sDenomId.getInstance(dollars * 100000L)), null, true));
    }
  }

  /** A device with the id of its data-model element; {@link #configure} reads the rest. */
  public NoteAcceptorDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
    this(schemaVersion, logger, getDeviceId(element), host);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.NOTE_ACCEPTOR, 6)) {
      addEvent(new NoteAcceptorDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
    addEvent(new NoteAcceptorDeviceEvent("G2S_NAE108", DeviceEventDefinition.PAYLOAD_METERS));
    addEvent(new NoteAcceptorDeviceEvent("G2S_NAE110", DeviceEventDefinition.PAYLOAD_METERS));
    addEvent(new NoteAcceptorDeviceEvent("G2S_NAE114", DeviceEventDefinition.PAYLOAD_METERS));
    addEvent(new NoteAcceptorDeviceEvent("G2S_NAE116", DeviceEventDefinition.PAYLOAD_METERS));
  }

  // ---------------------------------------------------------------- profile, status, notes and meters

  public static final String METER_CURRENCY_IN_AMT = CurrencyTable.IN_AMT;
  public static final String METER_CURRENCY_IN_CNT = CurrencyTable.IN_CNT;
  public static final String METER_CURRENCY_TO_DROP_AMT = CurrencyTable.TO_DROP_AMT;
  public static final String METER_CURRENCY_TO_DROP_CNT = CurrencyTable.TO_DROP_CNT;
  public static final String METER_CURRENCY_TO_DISP_AMT = CurrencyTable.TO_DISP_AMT;
  public static final String METER_CURRENCY_TO_DISP_CNT = CurrencyTable.TO_DISP_CNT;

  private final NoteAcceptorDeviceProfile profile = new NoteAcceptorDeviceProfile();
  private final NoteAcceptorDeviceStatus status = new NoteAcceptorDeviceStatus();
  private final CurrencyTable<NoteAcceptorDeviceNoteDataImpl> notes = new CurrencyTable<>("note");

  public NoteAcceptorDeviceProfile getProfile() {
    return profile;
  }

  public NoteAcceptorDeviceStatus getStatus() {
    return status;
  }

  /** The note acceptor's own status holds the enabled and locked flags. */
  @Override
  public G2sDeviceStatusControl getDeviceStatus() {
    return status != null ? status : super.getDeviceStatus();
  }

  /** Adds (or replaces) a note the acceptor takes. */
  public void addNote(final NoteAcceptorDeviceNoteDataImpl note) {
    notes.add(note.getMoney(), note);
  }

  public List<NoteAcceptorDeviceNoteData> getNotes() {
    return new ArrayList<>(notes.values());
  }

  /** True when the acceptor knows this note (active or not). */
  public boolean isValidNote(final G2sMoney money) {
    return notes.contains(money);
  }

  /** The note of this currency and denomination; IllegalArgumentException when the acceptor does not know it. */
  public NoteAcceptorDeviceNoteData getNote(final G2sMoney money) {
    return notes.get(money, toDisplayable());
  }

  /** Counts a note accepted for the given amount and sent to the note dispenser. */
  public void updateNoteToDispenser(final NoteAcceptorDeviceNoteData note, final G2sMeterValue amount) {
    updateNote(note, amount, METER_CURRENCY_TO_DISP_AMT, METER_CURRENCY_TO_DISP_CNT);
  }

  /** Counts a note accepted for the given amount and sent to the drop (stacker). */
  public void updateNoteToDrop(final NoteAcceptorDeviceNoteData note, final G2sMeterValue amount) {
    updateNote(note, amount, METER_CURRENCY_TO_DROP_AMT, METER_CURRENCY_TO_DROP_CNT);
  }

  private void updateNote(final NoteAcceptorDeviceNoteData note, final G2sMeterValue amount, final String amountMeter,
      final String countMeter) {
    final NoteAcceptorDeviceNoteData own = getNote(note.getMoney());
    notes.count(amount.getValue(), 1L, amountMeter, countMeter, own::update);
  }

  /** A currency meter of the device (zero when never counted). */
  public G2sMeterValue getMeter(final String meterName) {
    return notes.getMeter(meterName);
  }

  public Map<String, G2sMeterValue> getMeters() {
    return notes.getMeters();
  }

  /** Reads {@code note} children (the first one replaces the default notes) and {@code note-acceptor-profile}. */
  @Override
  protected boolean configureChild(final Element child) {
    final String name = localName(child);
    if ("note-acceptor-profile".equals(name)) {
      profile.setNoteEnabled(W3CUtils.getAttribute(child, "noteEnabled", profile.isNoteEnabled()));
      profile.setVoucherEnabled(W3CUtils.getAttribute(child, "voucherEnabled", profile.isVoucherEnabled()));
      return true;
    }
    if (!"note".equals(name)) {
      return super.configureChild(child);
    }
    final G2sMoney money = notes.readMoney(child, toDisplayable());
    notes.addConfigured(money, new NoteAcceptorDeviceNoteDataImpl(money, CurrencyTable.readAmount(child),
        W3CUtils.getAttribute(child, "noteActive", true)));
    return true;
  }

  @Override
  public void dumpDeviceExtensionElements(final UberStringBuilder sb) {
    super.dumpDeviceExtensionElements(sb);
    sb.append("  <edm:note-acceptor-profile edm:noteEnabled=\"" + profile.isNoteEnabled() + "\" edm:voucherEnabled=\""
        + profile.isVoucherEnabled() + "\"/>\n");
    for (final NoteAcceptorDeviceNoteData note : getNotes()) {
      sb.append("  <edm:note edm:currencyId=\"" + note.getMoney().getCurrencyId() + "\" edm:denomId=\"" + note.getMoney().getDenomId().getValue()
          + "\" edm:baseCashableAmt=\"" + note.getBaseCashableAmount().getValue() + "\" edm:noteActive=\"" + note.isNoteActive() + "\"/>\n");
    }
  }
}
