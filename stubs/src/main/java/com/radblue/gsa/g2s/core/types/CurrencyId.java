// Stand-in for the base toolkit (not in the repo, not served): an ISO currency code, called members only.
package com.radblue.gsa.g2s.core.types;

import java.io.Serializable;

import uber.prime.types.Displayable;

public final class CurrencyId implements Comparable<CurrencyId>, Displayable, Serializable {
  private static final long serialVersionUID = 1L;

  public static final CurrencyId USD = new CurrencyId("USD");

  private final String value;

  private CurrencyId(final String value) {
    this.value = value;
  }

  public static CurrencyId getInstance(final String value) {
    return new CurrencyId(value);
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toDisplayable() {
    return value;
  }

  @Override
  public int compareTo(final CurrencyId other) {
    return value.compareTo(other.value);
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof CurrencyId && ((CurrencyId) other).value.equals(value);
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
