// Stand-in for the base toolkit (not in the repo, not served): a wager category of a game play device, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.core.types.WagerCategoryName;

/** A wager category: its name and theoretical payback (percent x 10000, e.g. 950000 = 95%). */
public interface WagerCategoryEntry {
  WagerCategoryName getWagerCategoryName();

  long getTheoPaybackPct();
}
