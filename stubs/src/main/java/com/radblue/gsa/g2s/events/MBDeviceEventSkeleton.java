// Stand-in for the base toolkit (not in the repo, not served): base of message bus events about a device, called members only.
package com.radblue.gsa.g2s.events;

import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.messagebus.events.AbstractMBEvent;

/** A message bus event about one device (the device is also the event source). */
public abstract class MBDeviceEventSkeleton extends AbstractMBEvent {
  private final AbstractDevice device;

  protected MBDeviceEventSkeleton(final AbstractDevice device, final String description) {
    super(device, description);
    this.device = device;
  }

  public AbstractDevice getDevice() {
    return this.device;
  }

  @Override
  public String toString() {
    return getDescription() + "(" + this.device + ")";
  }
}
