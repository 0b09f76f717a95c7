// Stand-in for the base toolkit (not in the repo, not served): the writable status a device owns, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.devices.AbstractDevice;

import java.util.Calendar;

/**
 * A device's own, writable status. Listeners (the owning devices) are told of each change when they implement
 * {@link Listener}.
 */
public interface G2sDeviceStatusControl extends G2sDeviceStatus {
  void setEgmEnabled(boolean egmEnabled);

  void setHostEnabled(boolean hostEnabled);

  void setEgmLocked(boolean egmLocked);

  void setHostLocked(boolean hostLocked);

  void setConfigurationId(long configurationId);

  void setConfigDateTime(Calendar configDateTime);

  void setConfigComplete(boolean configComplete);

  /** Copies the standard attributes of another status (one change notification). */
  void update(G2sDeviceStatus status);

  void addListener(AbstractDevice device);

  void removeListener(AbstractDevice device);

  /** Optional callback a listening device implements to hear of status changes. */
  interface Listener {
    void deviceStatusChanged(G2sDeviceStatus status);
  }
}
