// Stand-in for the base toolkit (not in the repo, not served): a note a note acceptor takes, with its meters, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.noteacceptor;

import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.G2sMoney;
import com.radblue.gsa.g2s.core.types.G2sMoneyImpl;
import com.radblue.gsa.g2s.datamodel.bindings.SimpleMeter;

import java.util.LinkedHashMap;
import java.util.Map;

/** A note of a note acceptor: money, cashable value, whether it is accepted, and its own meters. */
public class NoteAcceptorDeviceNoteDataImpl extends NoteAcceptorDeviceNoteDataSkeleton {
  private final G2sMoney money;
  private final G2sMeterValue baseCashableAmount;
  private volatile boolean noteActive;
  private final Map<String, SimpleMeter> meters = new LinkedHashMap<>();

  /** @param baseCashableAmount the value of the note (null: the denomination) */
  public NoteAcceptorDeviceNoteDataImpl(final G2sMoney money, final G2sMeterValue baseCashableAmount, final boolean noteActive) {
    this.money = new G2sMoneyImpl(money);
    this.baseCashableAmount = baseCashableAmount == null ? G2sMeterValue.getInstance(money.getDenomId()) : baseCashableAmount;
    this.noteActive = noteActive;
  }

  @Override
  public G2sMoney getMoney() {
    return money;
  }

  @Override
  public G2sMeterValue getBaseCashableAmount() {
    return baseCashableAmount;
  }

  @Override
  public boolean isNoteActive() {
    return noteActive;
  }

  public void setNoteActive(final boolean noteActive) {
    this.noteActive = noteActive;
  }

  @Override
  public SimpleMeter update(final String meterName, final long delta) {
    synchronized (meters) {
      final SimpleMeter current = meters.get(meterName);
      final SimpleMeter updated = current == null ? new SimpleMeter(meterName, delta) : current.add(delta);
      meters.put(meterName, updated);
      return updated;
    }
  }

  /** A meter of this note (zero when never counted). */
  public G2sMeterValue getMeter(final String meterName) {
    synchronized (meters) {
      final SimpleMeter meter = meters.get(meterName);
      return meter == null ? G2sMeterValue.ZERO : meter.getValue();
    }
  }
}
