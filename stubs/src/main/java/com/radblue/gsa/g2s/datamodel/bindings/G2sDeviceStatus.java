// Stand-in for the base toolkit (not in the repo, not served): the status common to every G2S device, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import java.util.Calendar;

/** The standard status attributes of a device (configurationId, enabled/locked flags, configuration date). */
public interface G2sDeviceStatus {
  long getConfigurationId();

  boolean isEgmEnabled();

  boolean isHostEnabled();

  boolean isEgmLocked();

  boolean isHostLocked();

  Calendar getConfigDateTime();

  boolean isConfigComplete();
}
