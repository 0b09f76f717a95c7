// Stand-in for the base toolkit (not in the repo, not served): the event posted when a device's profile changed, called members only.
package com.radblue.gsa.g2s.events;

import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceProfile;
import com.radblue.gsa.g2s.devices.AbstractDevice;

/** Posted after a device's profile changed; {@link #getProfile()} reads the device's current profile. */
public class DeviceProfileChangedMBEvent extends MBDeviceEventSkeleton implements StatusChangeMBEvent {
  public DeviceProfileChangedMBEvent(final AbstractDevice device) {
    super(device, "DeviceProfileChangedMBEvent");
  }

  public G2sDeviceProfile getProfile() {
    return getDevice().getDeviceProfile();
  }
}
