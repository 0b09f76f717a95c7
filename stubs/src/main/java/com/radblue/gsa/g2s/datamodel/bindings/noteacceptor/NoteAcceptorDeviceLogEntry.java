// Stand-in for the base toolkit (not in the repo, not served): an entry of the notes-accepted log, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.noteacceptor;

import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.G2sMoney;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;

import java.util.Calendar;

/** A note accepted: the note acceptor, currency/denomination, cashable amount and the acceptance date. */
public interface NoteAcceptorDeviceLogEntry extends G2sLogEntry {
  G2sDeviceIdentifier getDevice();

  G2sMoney getMoney();

  G2sMeterValue getBaseCashableAmount();

  Calendar getDateTime();
}
