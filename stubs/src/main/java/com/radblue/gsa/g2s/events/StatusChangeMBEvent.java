// Stand-in for the base toolkit (not in the repo, not served): marker of events telling that a device's state changed, called members only.
package com.radblue.gsa.g2s.events;

import com.radblue.gsa.g2s.devices.AbstractDevice;

/** An event telling that the state (status, profile, content) of a device changed. */
public interface StatusChangeMBEvent {
  AbstractDevice getDevice();
}
