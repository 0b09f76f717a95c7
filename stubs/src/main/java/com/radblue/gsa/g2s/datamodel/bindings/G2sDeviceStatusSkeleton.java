// Stand-in for the base toolkit (not in the repo, not served): a complete writable device status, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

/** A complete {@link G2sDeviceStatusControl}; subclasses add class-specific status values. */
public class G2sDeviceStatusSkeleton extends G2sDeviceStatusControlSkeleton {
  public G2sDeviceStatusSkeleton() {
  }

  /** Starts with the standard attributes of another status. */
  public G2sDeviceStatusSkeleton(final G2sDeviceStatus status) {
    update(status);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(configurationId=" + getConfigurationId() + ", egmEnabled=" + isEgmEnabled()
        + ", hostEnabled=" + isHostEnabled() + ")";
  }
}
