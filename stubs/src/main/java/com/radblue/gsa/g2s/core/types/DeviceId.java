// Stand-in for the base toolkit (not in the repo, not served): a G2S device identifier, called members only.
package com.radblue.gsa.g2s.core.types;

public final class DeviceId extends G2sNumberValue<DeviceId> {
  private static final long serialVersionUID = 1L;

  public static final DeviceId ALL_DEVICES = new DeviceId(-1L);
  public static final DeviceId ZERO = new DeviceId(0L);
  public static final DeviceId ONE = new DeviceId(1L);

  private DeviceId(final long value) {
    super(value);
  }

  public static DeviceId getInstance(final long value) {
    return new DeviceId(value);
  }

  /** The device id that equals a host id (a host owns the devices with its own id). */
  public static DeviceId getInstance(final HostId hostId) {
    return new DeviceId(hostId.getValue());
  }
}
