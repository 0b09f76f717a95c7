// Stand-in for the base toolkit (not in the repo, not served): one outcome of a central determination, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.central;

import com.radblue.gsa.g2s.core.enums.OutcomeReference;
import com.radblue.gsa.g2s.core.enums.OutcomeType;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

/** A central outcome: ids, reference kind, type, value, win level and lookup reference. */
public interface G2sCentralOutcome {
  long getOutcomeId();

  long getGameSetId();

  long getSubSetId();

  OutcomeReference getOutcomeReference();

  OutcomeType getOutcomeType();

  G2sMeterValue getOutcomeValue();

  int getWinLevelIndex();

  String getLookupReference();
}
