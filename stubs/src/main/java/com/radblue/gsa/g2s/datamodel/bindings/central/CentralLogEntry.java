// Stand-in for the base toolkit (not in the repo, not served): an entry of the central log, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.central;

import com.radblue.gsa.g2s.core.enums.G2SCentralOutcomeException;
import com.radblue.gsa.g2s.core.enums.OutcomeState;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.G2sSourceReference;

import java.util.Calendar;
import java.util.Collection;

/** A central determination: its state, exception, date, the outcomes awarded and the source references. */
public interface CentralLogEntry extends G2sLogEntry {
  DeviceId getDeviceId();

  OutcomeState getOutcomeState();

  G2SCentralOutcomeException getOutcomeException();

  Calendar getOutcomeDateTime();

  Collection<? extends G2sCentralOutcome> getCentralOutcomes();

  Collection<? extends G2sSourceReference> getCentralSourceReferences();
}
