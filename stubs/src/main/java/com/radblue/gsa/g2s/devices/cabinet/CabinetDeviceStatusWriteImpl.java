// Stand-in for the base toolkit (not in the repo, not served): the writable status a cabinet device owns, called members only.
package com.radblue.gsa.g2s.devices.cabinet;

import com.radblue.gsa.g2s.datamodel.bindings.cabinet.CabinetDeviceStatusSkeleton;
import com.radblue.gsa.g2s.devices.CabinetDevice;

/**
 * The live status of a cabinet device (installed by {@link CabinetDevice#createStatus()}): it holds every cabinet
 * status value, including the enabled/locked flags the device's accessors read and write, and tells the listening
 * devices of each change.
 */
public class CabinetDeviceStatusWriteImpl extends CabinetDeviceStatusSkeleton {
  private final CabinetDevice device;

  public CabinetDeviceStatusWriteImpl(final CabinetDevice device) {
    if (device == null) {
      throw new IllegalArgumentException("A cabinet status needs its device");
    }
    this.device = device;
  }

  /** The cabinet device this status belongs to. */
  public CabinetDevice getDevice() {
    return device;
  }

  @Override
  public String toString() {
    return "CabinetDeviceStatusWriteImpl(" + device.toDisplayable() + ", egmState=" + getEgmState().getFacet() + ", egmEnabled="
        + isEgmEnabled() + ", hostEnabled=" + isHostEnabled() + ")";
  }
}
