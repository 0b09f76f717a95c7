// Stand-in for the base toolkit (not in the repo, not served): a wager category of a game play device, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.core.types.WagerCategoryName;

public class WagerCategoryEntryImpl implements WagerCategoryEntry {
  private final WagerCategoryName name;
  private final long theoPaybackPct;

  public WagerCategoryEntryImpl(final WagerCategoryName name, final long theoPaybackPct) {
    if (name == null) {
      throw new IllegalArgumentException("A wager category needs a name");
    }
    this.name = name;
    this.theoPaybackPct = theoPaybackPct;
  }

  @Override
  public WagerCategoryName getWagerCategoryName() {
    return name;
  }

  @Override
  public long getTheoPaybackPct() {
    return theoPaybackPct;
  }

  @Override
  public String toString() {
    return "WagerCategory(" + name.getValue() + ", theoPaybackPct=" + theoPaybackPct + ")";
  }
}
