// Stand-in for the base toolkit (not in the repo, not served): the devices of a simulated EGM, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm;

import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceManager {
  private final List<AbstractDevice> devices = new CopyOnWriteArrayList<>();

  public void add(final AbstractDevice device) {
    devices.add(device);
  }

  /** The device of this type (or a subtype) with this id, or null. */
  public <T> T getDevice(final Class<T> type, final DeviceId deviceId) {
    for (final AbstractDevice device : devices) {
      if (type.isInstance(device) && device.getDeviceId().equals(deviceId)) {
        return type.cast(device);
      }
    }
    return null;
  }

  /** The first device of this type, or null. */
  public <T> T getFirstDevice(final Class<T> type) {
    for (final AbstractDevice device : devices) {
      if (type.isInstance(device)) {
        return type.cast(device);
      }
    }
    return null;
  }

  public <T> List<T> getDevices(final Class<T> type) {
    final List<T> result = new ArrayList<>();
    for (final AbstractDevice device : devices) {
      if (type.isInstance(device)) {
        result.add(type.cast(device));
      }
    }
    return result;
  }

  public List<AbstractDevice> getAllDevices() {
    return new ArrayList<>(devices);
  }
}
