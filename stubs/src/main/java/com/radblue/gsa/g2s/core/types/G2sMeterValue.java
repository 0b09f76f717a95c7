// Stand-in for the base toolkit (not in the repo, not served): a G2S meter amount in millicents, called members only.
package com.radblue.gsa.g2s.core.types;

import java.io.Serializable;

import uber.prime.types.Displayable;

/** Equal to any meter value (a denomination included) of the same amount. Negative amounts are invalid. */
public class G2sMeterValue implements Comparable<G2sMeterValue>, Displayable, Serializable {
  private static final long serialVersionUID = 1L;

  public static final G2sMeterValue ZERO = new G2sMeterValue(0L);
  public static final G2sMeterValue MAX_VALUE = new G2sMeterValue(Long.MAX_VALUE);

  private final long value;

  protected G2sMeterValue(final long value) {
    this.value = value;
  }

  public static G2sMeterValue getInstance(final long value) {
    return new G2sMeterValue(value);
  }

  public static G2sMeterValue getInstance(final G2sMeterValue value) {
    return new G2sMeterValue(value.getValue());
  }

  public long getValue() {
    return value;
  }

  public boolean isZero() {
    return value == 0L;
  }

  public boolean isInvalid() {
    return value < 0L;
  }

  public G2sMeterValue addTo(final G2sMeterValue other) {
    return new G2sMeterValue(value + other.getValue());
  }

  public G2sMeterValue subtract(final G2sMeterValue other) {
    return subtractBy(other);
  }

  public G2sMeterValue subtractBy(final G2sMeterValue other) {
    return new G2sMeterValue(value - other.getValue());
  }

  public G2sMeterValue multiplyBy(final int count) {
    return new G2sMeterValue(value * count);
  }

  /** The amount in currency units (1 unit = 100,000 millicents), two decimals. */
  public String format() {
    return String.format("%.2f", value / 100000.0);
  }

  @Override
  public String toDisplayable() {
    return format();
  }

  @Override
  public int compareTo(final G2sMeterValue other) {
    return Long.compare(value, other.getValue());
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof G2sMeterValue && ((G2sMeterValue) other).getValue() == value;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(value);
  }

  @Override
  public String toString() {
    return Long.toString(value);
  }

  /** True when this value is larger than the other. */
  public boolean greaterThan(final G2sMeterValue other) {
    return value > other.getValue();
  }
}
