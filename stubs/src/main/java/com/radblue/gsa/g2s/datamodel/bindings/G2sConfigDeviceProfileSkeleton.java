// Stand-in for the base toolkit (not in the repo, not served): a complete configuration device profile, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import org.w3c.dom.Element;

import uber.prime.utils.W3CUtils;

/**
 * A complete {@link G2sConfigDeviceProfile}. Defaults (also the element defaults, matching what the profile commands
 * omit): configurationId 35, minLogEntries 10, noResponseTimer 300000, timeToLive 30000; not required for play.
 */
public abstract class G2sConfigDeviceProfileSkeleton implements G2sConfigDeviceProfile {
  public static final long DEFAULT_CONFIGURATION_ID = 35;
  public static final int DEFAULT_MIN_LOG_ENTRIES = 10;
  public static final long DEFAULT_NO_RESPONSE_TIMER = 300000;
  public static final long DEFAULT_TIME_TO_LIVE = 30000;

  private volatile long configurationId;
  private volatile int minLogEntries;
  private volatile long noResponseTimer;
  private volatile long timeToLive;
  private volatile boolean requiredForPlay;

  protected G2sConfigDeviceProfileSkeleton() {
    this.configurationId = DEFAULT_CONFIGURATION_ID;
    this.minLogEntries = DEFAULT_MIN_LOG_ENTRIES;
    this.noResponseTimer = DEFAULT_NO_RESPONSE_TIMER;
    this.timeToLive = DEFAULT_TIME_TO_LIVE;
  }

  /** Reads configurationId, minLogEntries, noResponseTimer, timeToLive and requiredForPlay by local name. */
  protected G2sConfigDeviceProfileSkeleton(final Element root) {
    this.configurationId = W3CUtils.getAttribute(root, "configurationId", DEFAULT_CONFIGURATION_ID);
    this.minLogEntries = W3CUtils.getAttribute(root, "minLogEntries", DEFAULT_MIN_LOG_ENTRIES);
    this.noResponseTimer = W3CUtils.getAttribute(root, "noResponseTimer", DEFAULT_NO_RESPONSE_TIMER);
    this.timeToLive = W3CUtils.getAttribute(root, "timeToLive", DEFAULT_TIME_TO_LIVE);
    this.requiredForPlay = W3CUtils.getAttribute(root, "requiredForPlay", false);
  }

  protected G2sConfigDeviceProfileSkeleton(final G2sConfigDeviceProfile profile) {
    update(profile);
  }

  @Override
  public long getConfigurationId() {
    return this.configurationId;
  }

  @Override
  public int getMinLogEntries() {
    return this.minLogEntries;
  }

  @Override
  public long getNoResponseTimer() {
    return this.noResponseTimer;
  }

  @Override
  public long getTimeToLive() {
    return this.timeToLive;
  }

  @Override
  public boolean isRequiredForPlay() {
    return this.requiredForPlay;
  }

  public void setConfigurationId(final long configurationId) {
    this.configurationId = configurationId;
  }

  public void setMinLogEntries(final int minLogEntries) {
    this.minLogEntries = minLogEntries;
  }

  @Override
  public void setNoResponseTimer(final long noResponseTimer) {
    this.noResponseTimer = noResponseTimer;
  }

  @Override
  public void setTimeToLive(final long timeToLive) {
    this.timeToLive = timeToLive;
  }

  public void setRequiredForPlay(final boolean requiredForPlay) {
    this.requiredForPlay = requiredForPlay;
  }

  /** Copies every value of another profile. */
  public final synchronized void update(final G2sConfigDeviceProfile profile) {
    this.configurationId = profile.getConfigurationId();
    this.minLogEntries = profile.getMinLogEntries();
    this.noResponseTimer = profile.getNoResponseTimer();
    this.timeToLive = profile.getTimeToLive();
    this.requiredForPlay = profile.isRequiredForPlay();
  }
}
