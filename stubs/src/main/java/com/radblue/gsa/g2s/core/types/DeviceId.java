// Stand-in for the base toolkit (not in the repo, not served): a G2S device identifier, called members only.
package com.radblue.gsa.g2s.core.types;

import java.io.Serializable;

import uber.prime.types.Displayable;

public final class DeviceId implements Comparable<DeviceId>, Displayable, Serializable {
  private static final long serialVersionUID = 1L;

  public static final DeviceId ALL_DEVICES = new DeviceId(-1L);
  public static final DeviceId ZERO = new DeviceId(0L);
  public static final DeviceId ONE = new DeviceId(1L);

  private final long value;

  private DeviceId(final long value) {
    this.value = value;
  }

  public static DeviceId getInstance(final long value) {
    return new DeviceId(value);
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
  public int compareTo(final DeviceId other) {
    return Long.compare(value, other.value);
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof DeviceId && ((DeviceId) other).value == value;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(value);
  }

  @Override
  public String toString() {
    return Long.toString(value);
  }

  /** The device id that equals a host id (a host owns the devices with its own id). */
  public static DeviceId getInstance(final HostId hostId) {
    return new DeviceId(hostId.getValue());
  }
}
