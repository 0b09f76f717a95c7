// Stand-in for the base toolkit (not in the repo, not served): a notes-accepted log entry kept by an EGM (the class name keeps the toolkit's "NotAcceptor"), called members only.
package com.radblue.gsa.g2s.datamodel.bindings.noteacceptor;

import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.G2sMoney;
import com.radblue.gsa.g2s.core.types.G2sMoneyImpl;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntrySkeleton;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReferenceImpl;

import java.util.Calendar;

import uber.prime.utils.DateUtil;

/** A note accepted now by a note acceptor: copies the device identity and the note's money and amount. */
public class NotAcceptorDeviceLogEntryImpl extends G2sLogEntrySkeleton implements NoteAcceptorDeviceLogEntry {
  private final G2sDeviceIdentifier device;
  private final G2sMoney money;
  private final G2sMeterValue baseCashableAmount;
  private final Calendar dateTime;

  public NotAcceptorDeviceLogEntryImpl(final long sequenceNumber, final long transactionId,
      final G2sDeviceIdentifier device, final NoteAcceptorDeviceNoteData note) {
    super(sequenceNumber, transactionId);
    this.device = new G2sSourceReferenceImpl.DeviceIdentifier(device.getDeviceClass(), device.getDeviceId());
    this.money = new G2sMoneyImpl(note.getMoney());
    this.baseCashableAmount = note.getBaseCashableAmount() == null ? G2sMeterValue.ZERO : note.getBaseCashableAmount();
    this.dateTime = DateUtil.newInstance();
  }

  @Override
  public G2sDeviceIdentifier getDevice() {
    return this.device;
  }

  @Override
  public G2sMoney getMoney() {
    return this.money;
  }

  @Override
  public G2sMeterValue getBaseCashableAmount() {
    return this.baseCashableAmount;
  }

  @Override
  public Calendar getDateTime() {
    return (Calendar) this.dateTime.clone();
  }
}
