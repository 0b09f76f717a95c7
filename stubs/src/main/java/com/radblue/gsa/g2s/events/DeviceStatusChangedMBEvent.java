// Stand-in for the base toolkit (not in the repo, not served): the event posted when a device's status changed, called members only.
package com.radblue.gsa.g2s.events;

import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatus;
import com.radblue.gsa.g2s.devices.AbstractDevice;

/** Posted after a device's status changed; {@link #getStatus()} reads the device's current status. */
public class DeviceStatusChangedMBEvent extends MBDeviceEventSkeleton implements StatusChangeMBEvent {
  public DeviceStatusChangedMBEvent(final AbstractDevice device) {
    super(device, "DeviceStatusChangedMBEvent");
  }

  public G2sDeviceStatus getStatus() {
    return getDevice().getDeviceStatus();
  }
}
