// Stand-in for the base toolkit (not in the repo, not served): one log of a simulated EGM, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.commands.GetLogCommandSkeleton;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.EgmId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Entries in the order they were added, each with the next sequence number. A get-log request selects the entries
 * with a sequence number up to its lastSequence (0: the latest), newest first, at most its totalEntries (0: all).
 */
public class GenericEgmLog<T extends G2sLogEntry> implements G2sLogStatus {
  private final EgmId egmId;
  private final DeviceClass deviceClass;
  private final List<T> entries = new ArrayList<>();
  private long lastSequence;

  public GenericEgmLog(final EgmId egmId, final DeviceClass deviceClass) {
    this.egmId = egmId;
    this.deviceClass = deviceClass;
  }

  public synchronized long getNextSequenceNumber() {
    return lastSequence + 1;
  }

  public synchronized T add(final T entry) {
    entries.add(entry);
    lastSequence = Math.max(lastSequence, entry.getSequenceNumber());
    return entry;
  }

  /** The entry added last, or null. */
  public synchronized T getLatest() {
    return entries.isEmpty() ? null : entries.get(entries.size() - 1);
  }

  /** The entry with this transaction id, or null. */
  public synchronized T getByTransactionId(final long transactionId) {
    for (final T entry : entries) {
      if (entry.getTransactionId() == transactionId) {
        return entry;
      }
    }
    return null;
  }

  public synchronized Collection<T> getLog(final Object request) {
    long last = 0;
    int total = 0;
    if (request instanceof GetLogCommandSkeleton) {
      last = ((GetLogCommandSkeleton) request).getLastSequence();
      total = ((GetLogCommandSkeleton) request).getTotalEntries();
    }
    final List<T> result = new ArrayList<>();
    for (int i = entries.size() - 1; i >= 0; i--) {
      final T entry = entries.get(i);
      if ((last == 0 || entry.getSequenceNumber() <= last) && (total == 0 || result.size() < total)) {
        result.add(entry);
      }
    }
    return result;
  }

  public synchronized Collection<T> getAll() {
    return new ArrayList<>(entries);
  }

  public synchronized void clear() {
    entries.clear();
  }

  @Override
  public synchronized long getLastSequence() {
    return lastSequence;
  }

  @Override
  public synchronized int getTotalEntries() {
    return entries.size();
  }

  public DeviceClass getDeviceClass() {
    return deviceClass;
  }

  @Override
  public String toString() {
    return deviceClass + " log of " + egmId + " (" + getTotalEntries() + " entries)";
  }
}
