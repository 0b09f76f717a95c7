// Stand-in for the base toolkit (not in the repo, not served): a note a note acceptor accepts, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.noteacceptor;

import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.G2sMoney;
import com.radblue.gsa.g2s.datamodel.bindings.SimpleMeter;

/** A note: currency and denomination, cashable amount, whether it is accepted, and its meters. */
public interface NoteAcceptorDeviceNoteData {
  G2sMoney getMoney();

  G2sMeterValue getBaseCashableAmount();

  boolean isNoteActive();

  /** Adds a delta to a meter of this note; the new meter value, or null when the note keeps no meters. */
  SimpleMeter update(String meterName, long delta);
}
