// Stand-in for the base toolkit (not in the repo, not served): base of log entries, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

/**
 * Holds the sequence number and transaction id; entries order by sequence number, then transaction id.
 * Declares no member named getAttribute or getSchemaVersion (GTK inner subclasses call their outer command's).
 */
public abstract class G2sLogEntrySkeleton implements G2sLogEntry, Comparable<G2sLogEntry> {
  private final long sequenceNumber;
  private final long transactionId;

  protected G2sLogEntrySkeleton(final long sequenceNumber, final long transactionId) {
    this.sequenceNumber = sequenceNumber;
    this.transactionId = transactionId;
  }

  /** Copies the sequence number and transaction id of another entry. */
  protected G2sLogEntrySkeleton(final G2sLogEntry source) {
    this(source.getSequenceNumber(), source.getTransactionId());
  }

  @Override
  public long getSequenceNumber() {
    return this.sequenceNumber;
  }

  @Override
  public long getTransactionId() {
    return this.transactionId;
  }

  @Override
  public int compareTo(final G2sLogEntry other) {
    final int result = Long.compare(getSequenceNumber(), other.getSequenceNumber());
    return result != 0 ? result : Long.compare(getTransactionId(), other.getTransactionId());
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(logSequence=" + getSequenceNumber() + ", transactionId=" + getTransactionId()
        + ")";
  }
}
