// Stand-in for the base toolkit (not in the repo, not served): a G2S host identifier, called members only.
package com.radblue.gsa.g2s.core.types;

import java.io.Serializable;

import uber.prime.types.Displayable;

public final class HostId implements Comparable<HostId>, Displayable, Serializable {
  private static final long serialVersionUID = 1L;

  public static final HostId ZERO = new HostId(0L);

  private final long value;

  private HostId(final long value) {
    this.value = value;
  }

  public static HostId getInstance(final long value) {
    return new HostId(value);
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
  public int compareTo(final HostId other) {
    return Long.compare(value, other.value);
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof HostId && ((HostId) other).value == value;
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
