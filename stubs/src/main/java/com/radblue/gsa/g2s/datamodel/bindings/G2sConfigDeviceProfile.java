// Stand-in for the base toolkit (not in the repo, not served): the profile of a configuration-class device (commConfig, optionConfig, gameConfig), called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

/** Profile values of a configuration device: log size, response timer and time to live (milliseconds). */
public interface G2sConfigDeviceProfile extends G2sDeviceProfile {
  int getMinLogEntries();

  long getNoResponseTimer();

  long getTimeToLive();

  void setNoResponseTimer(long noResponseTimer);

  void setTimeToLive(long timeToLive);
}
