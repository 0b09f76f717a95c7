// Stand-in for the base toolkit (not in the repo, not served): one central outcome drawn by an outcome generator, called members only.
package com.radblue.gsa.g2s.common.outcome;

import com.radblue.gsa.g2s.core.types.G2sMeterValue;

/** The fields of a G2S centralOutcome; reference and type are schema facets ("G2S_direct", "G2S_standard"). */
public interface OutcomeResult {
  long getOutcomeId();

  long getGameSetId();

  long getSubSetId();

  String getOutcomeReference();

  String getOutcomeType();

  G2sMeterValue getOutcomeValue();

  int getWinLevelIndex();

  String getLookupReference();
}
