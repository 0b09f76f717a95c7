// Stand-in for the base toolkit (not in the repo, not served): a G2S theme identifier, called members only.
package com.radblue.gsa.g2s.core.types;

public final class ThemeId extends G2sTextValue<ThemeId> {
  private static final long serialVersionUID = 1L;

  public static final ThemeId G2S_NONE = new ThemeId("G2S_none");

  private ThemeId(final String value) {
    super(value);
  }

  public static ThemeId getInstance(final String value) {
    return new ThemeId(value);
  }
}
