// Stand-in for the base toolkit (not in the repo, not served): base holding a device's configuration identity, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import java.util.Calendar;

/** Holds configuration id [0], configuration date [none] and completion flag [true]. */
public abstract class G2sDeviceConfigurationInfoSkeleton implements G2sDeviceConfigurationInfo {
  private volatile long configurationId;
  private volatile Calendar configDateTime;
  private volatile boolean configComplete = true;

  protected G2sDeviceConfigurationInfoSkeleton() {
  }

  /** Copies the configuration identity of another object. */
  protected G2sDeviceConfigurationInfoSkeleton(final G2sDeviceConfigurationInfo other) {
    this.configurationId = other.getConfigurationId();
    this.configDateTime = copy(other.getConfigDateTime());
    this.configComplete = other.isConfigComplete();
  }

  private static Calendar copy(final Calendar calendar) {
    return calendar == null ? null : (Calendar) calendar.clone();
  }

  @Override
  public long getConfigurationId() {
    return this.configurationId;
  }

  @Override
  public void setConfigurationId(final long configurationId) {
    this.configurationId = configurationId;
  }

  @Override
  public Calendar getConfigDateTime() {
    return copy(this.configDateTime);
  }

  @Override
  public void setConfigDateTime(final Calendar configDateTime) {
    this.configDateTime = copy(configDateTime);
  }

  @Override
  public boolean isConfigComplete() {
    return this.configComplete;
  }

  @Override
  public void setConfigComplete(final boolean configComplete) {
    this.configComplete = configComplete;
  }
}
