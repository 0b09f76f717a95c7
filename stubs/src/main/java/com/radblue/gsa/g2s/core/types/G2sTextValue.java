// Stand-in for the base toolkit (not in the repo, not served): the base of the G2S identifiers written as text, called members only.
package com.radblue.gsa.g2s.core.types;

import java.io.Serializable;

import uber.prime.types.Displayable;

/** An immutable text identifier; equal to another of the same class with the same text. */
public abstract class G2sTextValue<T extends G2sTextValue<T>> implements Comparable<T>, Displayable, Serializable {
  private static final long serialVersionUID = 1L;

  private final String value;

  protected G2sTextValue(final String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toDisplayable() {
    return value;
  }

  @Override
  public int compareTo(final T other) {
    return value.compareTo(other.getValue());
  }

  @Override
  public boolean equals(final Object other) {
    return other != null && other.getClass() == getClass() && ((G2sTextValue<?>) other).value.equals(value);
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
