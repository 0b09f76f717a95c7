// Stand-in for the base toolkit (not in the repo, not served): the profile common to every G2S device, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

/** A device profile: its configuration id and whether the device is required for play. */
public interface G2sDeviceProfile {
  long getConfigurationId();

  boolean isRequiredForPlay();
}
