// Stand-in for the base toolkit (not in the repo, not served): a G2S pay table identifier, called members only.
package com.radblue.gsa.g2s.core.types;

import java.io.Serializable;

import uber.prime.types.Displayable;

public final class PaytableId implements Comparable<PaytableId>, Displayable, Serializable {
  private static final long serialVersionUID = 1L;

  public static final PaytableId G2S_NONE = new PaytableId("G2S_none");

  private final String value;

  private PaytableId(final String value) {
    this.value = value;
  }

  public static PaytableId getInstance(final String value) {
    return new PaytableId(value);
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toDisplayable() {
    return value;
  }

  @Override
  public int compareTo(final PaytableId other) {
    return value.compareTo(other.value);
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof PaytableId && ((PaytableId) other).value.equals(value);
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
