// Stand-in for the base toolkit (not in the repo, not served): the EGM's overall enabled state, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm;

import com.radblue.gsa.g2s.devices.AbstractDevice;

import uber.prime.logger.ModernLogger;

/** The EGM is playable while every device that is required for play is enabled by the EGM and the host. */
public class EgmStateManager {
  private final DeviceManager devices;
  private final ModernLogger logger;
  private volatile boolean egmEnabled = true;

  public EgmStateManager(final DeviceManager devices, final ModernLogger logger) {
    this.devices = devices;
    this.logger = logger;
  }

  /** Works out the EGM's state again after a device's state changed for the given reason. */
  public void updateEgmEnabled(final AbstractDevice device, final String reason) {
    boolean enabled = true;
    for (final AbstractDevice each : devices.getAllDevices()) {
      if (each.isRequiredForPlay() && !(each.isEgmEnabled() && each.isHostEnabled())) {
        enabled = false;
      }
    }
    if (enabled != egmEnabled) {
      logger.infof("EGM %s (%s: %s)", enabled ? "enabled" : "disabled", device, reason);
    }
    egmEnabled = enabled;
  }

  public boolean isEgmEnabled() {
    return egmEnabled;
  }
}
