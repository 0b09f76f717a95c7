// Stand-in for the base toolkit (not in the repo, not served): a denomination a game play device offers, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.core.types.G2sDenomId;

/** A denomination of a game play device; only active denominations can be played. */
public interface G2sGameDenom {
  G2sDenomId getDenomId();

  boolean isActive();

  void setActive(boolean active);
}
