// Stand-in for the base toolkit (not in the repo, not served): a response carrying the entries of a device log, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import java.util.Collection;

/** A list of log entries of one device (implemented by the xxxLogList commands). */
public interface G2sDeviceLogList {
  Collection<? extends G2sLogEntry> getLog();
}
