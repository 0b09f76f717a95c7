// Stand-in for the base toolkit (not in the repo, not served): the configuration identity of a device's state, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import java.util.Calendar;

/** Configuration id, date and completion flag of a device's configuration. No getAttribute/getSchemaVersion. */
public interface G2sDeviceConfigurationInfo {
  long getConfigurationId();

  void setConfigurationId(long configurationId);

  Calendar getConfigDateTime();

  void setConfigDateTime(Calendar configDateTime);

  boolean isConfigComplete();

  void setConfigComplete(boolean configComplete);
}
