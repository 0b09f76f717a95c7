// Stand-in for the base toolkit (not in the repo, not served): a plain device descriptor, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;

/** A {@link G2sDeviceDescriptor} for a device class and id. */
public class G2sDeviceDescriptorImpl implements G2sDeviceDescriptor {
  private final G2sDeviceIdentifier deviceIdentifier;

  public G2sDeviceDescriptorImpl(final DeviceClass deviceClass, final DeviceId deviceId) {
    this.deviceIdentifier = new G2sSourceReferenceImpl.DeviceIdentifier(deviceClass, deviceId);
  }

  public G2sDeviceDescriptorImpl(final G2sDeviceIdentifier deviceIdentifier) {
    this(deviceIdentifier.getDeviceClass(), deviceIdentifier.getDeviceId());
  }

  @Override
  public G2sDeviceIdentifier getDeviceIdentifier() {
    return this.deviceIdentifier;
  }

  @Override
  public String toString() {
    return "DeviceDescriptor(" + this.deviceIdentifier + ")";
  }
}
