// Stand-in for the base toolkit (not in the repo, not served): a game combination (theme, paytable, denomination), called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.PaytableId;
import com.radblue.gsa.g2s.core.types.ThemeId;

/** An immutable game combination: a theme, a paytable and a denomination. */
public class G2sGameComboImpl {
  private final ThemeId themeId;
  private final PaytableId paytableId;
  private final G2sDenomId denomId;

  public G2sGameComboImpl(final ThemeId themeId, final PaytableId paytableId, final G2sDenomId denomId) {
    this.themeId = themeId == null ? ThemeId.G2S_NONE : themeId;
    this.paytableId = paytableId == null ? PaytableId.G2S_NONE : paytableId;
    this.denomId = denomId == null ? G2sDenomId.ZERO : denomId;
  }

  public ThemeId getThemeId() {
    return this.themeId;
  }

  public PaytableId getPaytableId() {
    return this.paytableId;
  }

  public G2sDenomId getDenomId() {
    return this.denomId;
  }

  @Override
  public boolean equals(final Object other) {
    if (!(other instanceof G2sGameComboImpl)) {
      return false;
    }
    final G2sGameComboImpl combo = (G2sGameComboImpl) other;
    return this.themeId.equals(combo.themeId) && this.paytableId.equals(combo.paytableId)
        && this.denomId.equals(combo.denomId);
  }

  @Override
  public int hashCode() {
    return (this.themeId.hashCode() * 31 + this.paytableId.hashCode()) * 31 + this.denomId.hashCode();
  }

  @Override
  public String toString() {
    return "GameCombo(" + this.themeId + ", " + this.paytableId + ", " + this.denomId + ")";
  }
}
