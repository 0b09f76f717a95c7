// Stand-in for the base toolkit (not in the repo, not served): the status of a device log, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

/** The last sequence number used in a log and the number of entries it holds. */
public interface G2sLogStatus {
  long getLastSequence();

  int getTotalEntries();
}
