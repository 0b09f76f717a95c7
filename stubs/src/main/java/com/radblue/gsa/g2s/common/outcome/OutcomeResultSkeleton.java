// Stand-in for the base toolkit (not in the repo, not served): base class of outcome results, called members only.
package com.radblue.gsa.g2s.common.outcome;

import com.radblue.gsa.g2s.core.types.G2sMeterValue;

public abstract class OutcomeResultSkeleton implements OutcomeResult {
  private final long outcomeId;
  private final long gameSetId;
  private final long subSetId;
  private final String outcomeReference;
  private final String outcomeType;
  private final G2sMeterValue outcomeValue;
  private final int winLevelIndex;
  private final String lookupReference;

  protected OutcomeResultSkeleton(final long outcomeId, final long gameSetId, final long subSetId,
      final String outcomeReference, final String outcomeType, final G2sMeterValue outcomeValue, final int winLevelIndex,
      final String lookupReference) {
    this.outcomeId = outcomeId;
    this.gameSetId = gameSetId;
    this.subSetId = subSetId;
    this.outcomeReference = outcomeReference;
    this.outcomeType = outcomeType;
    this.outcomeValue = outcomeValue == null ? G2sMeterValue.ZERO : outcomeValue;
    this.winLevelIndex = winLevelIndex;
    this.lookupReference = lookupReference;
  }

  @Override
  public long getOutcomeId() {
    return outcomeId;
  }

  @Override
  public long getGameSetId() {
    return gameSetId;
  }

  @Override
  public long getSubSetId() {
    return subSetId;
  }

  @Override
  public String getOutcomeReference() {
    return outcomeReference;
  }

  @Override
  public String getOutcomeType() {
    return outcomeType;
  }

  @Override
  public G2sMeterValue getOutcomeValue() {
    return outcomeValue;
  }

  @Override
  public int getWinLevelIndex() {
    return winLevelIndex;
  }

  @Override
  public String getLookupReference() {
    return lookupReference;
  }

  @Override
  public String toString() {
    return "outcomeId=" + outcomeId + ", gameSetId=" + gameSetId + ", subSetId=" + subSetId + ", outcomeReference="
        + outcomeReference + ", outcomeType=" + outcomeType + ", outcomeValue=" + outcomeValue + ", winLevelIndex="
        + winLevelIndex + ", lookupReference=" + lookupReference;
  }
}
