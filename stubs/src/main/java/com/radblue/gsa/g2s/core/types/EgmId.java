// Stand-in for the base toolkit (not in the repo, not served): a G2S EGM identifier, called members only.
package com.radblue.gsa.g2s.core.types;

import java.io.Serializable;

import uber.prime.types.Displayable;

public final class EgmId implements Comparable<EgmId>, Displayable, Serializable {
  private static final long serialVersionUID = 1L;

  public static final EgmId UNDEFINED = new EgmId("");

  private final String value;

  private EgmId(final String value) {
    this.value = value;
  }

  public static EgmId getInstance(final String value) {
    return new EgmId(value);
  }

  public String getEgmId() {
    return value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public String toDisplayable() {
    return value;
  }

  @Override
  public int compareTo(final EgmId other) {
    return value.compareTo(other.value);
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof EgmId && ((EgmId) other).value.equals(value);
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
