// Stand-in for the base toolkit (not in the repo, not served): the base of the G2S identifiers written as numbers, called members only.
package com.radblue.gsa.g2s.core.types;

import java.io.Serializable;

import uber.prime.types.Displayable;

/** An immutable numeric identifier; equal to another of the same class with the same number. */
public abstract class G2sNumberValue<T extends G2sNumberValue<T>> implements Comparable<T>, Displayable, Serializable {
  private static final long serialVersionUID = 1L;

  private final long value;

  protected G2sNumberValue(final long value) {
    this.value = value;
  }

  public long getValue() {
    return value;
  }

  public boolean isZero() {
    return value == 0L;
  }

  public String format() {
    return Long.toString(value);
  }

  @Override
  public String toDisplayable() {
    return format();
  }

  @Override
  public int compareTo(final T other) {
    return Long.compare(value, other.getValue());
  }

  @Override
  public boolean equals(final Object other) {
    return other != null && other.getClass() == getClass() && ((G2sNumberValue<?>) other).value == value;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(value);
  }

  @Override
  public String toString() {
    return Long.toString(value);
  }
}
