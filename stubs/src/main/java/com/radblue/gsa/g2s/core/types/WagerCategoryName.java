// Stand-in for the base toolkit (not in the repo, not served): a G2S wager category, called members only.
package com.radblue.gsa.g2s.core.types;

import java.io.Serializable;

import uber.prime.types.Displayable;

public final class WagerCategoryName implements Comparable<WagerCategoryName>, Displayable, Serializable {
  private static final long serialVersionUID = 1L;

  private final String value;

  private WagerCategoryName(final String value) {
    this.value = value;
  }

  public static WagerCategoryName getInstance(final String value) {
    return new WagerCategoryName(value);
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toDisplayable() {
    return value;
  }

  @Override
  public int compareTo(final WagerCategoryName other) {
    return value.compareTo(other.value);
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof WagerCategoryName && ((WagerCategoryName) other).value.equals(value);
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
