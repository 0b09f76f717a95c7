// Stand-in for the base toolkit (not in the repo, not served): a G2S theme identifier, called members only.
package com.radblue.gsa.g2s.core.types;

import java.io.Serializable;

import uber.prime.types.Displayable;

public final class ThemeId implements Comparable<ThemeId>, Displayable, Serializable {
  private static final long serialVersionUID = 1L;

  public static final ThemeId G2S_NONE = new ThemeId("G2S_none");

  private final String value;

  private ThemeId(final String value) {
    this.value = value;
  }

  public static ThemeId getInstance(final String value) {
    return new ThemeId(value);
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toDisplayable() {
    return value;
  }

  @Override
  public int compareTo(final ThemeId other) {
    return value.compareTo(other.value);
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof ThemeId && ((ThemeId) other).value.equals(value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    return value;
  }
}
