// Stand-in for the base toolkit (not in the repo, not served): a G2S wager category, called members only.
package com.radblue.gsa.g2s.core.types;

public final class WagerCategoryName extends G2sTextValue<WagerCategoryName> {
  private static final long serialVersionUID = 1L;

  private WagerCategoryName(final String value) {
    super(value);
  }

  public static WagerCategoryName getInstance(final String value) {
    return new WagerCategoryName(value);
  }
}
