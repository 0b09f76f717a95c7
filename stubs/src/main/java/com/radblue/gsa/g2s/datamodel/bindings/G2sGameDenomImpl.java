// Stand-in for the base toolkit (not in the repo, not served): a denomination a game play device offers, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.core.types.G2sDenomId;

/** A denomination with its active flag (thread safe). */
public class G2sGameDenomImpl implements G2sGameDenom {
  private final G2sDenomId denomId;
  private volatile boolean active;

  public G2sGameDenomImpl(final G2sDenomId denomId, final boolean active) {
    if (denomId == null) {
      throw new IllegalArgumentException("A game denomination needs a denomId");
    }
    this.denomId = denomId;
    this.active = active;
  }

  @Override
  public G2sDenomId getDenomId() {
    return denomId;
  }

  @Override
  public boolean isActive() {
    return active;
  }

  @Override
  public void setActive(final boolean active) {
    this.active = active;
  }

  @Override
  public String toString() {
    return "GameDenom(denomId=" + denomId + ", active=" + active + ")";
  }
}
