// Stand-in for the base toolkit (not in the repo, not served): an entry of a G2S device log, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

/** A log entry: its log sequence number and the transaction it records. No getAttribute/getSchemaVersion here. */
public interface G2sLogEntry {
  long getSequenceNumber();

  long getTransactionId();
}
