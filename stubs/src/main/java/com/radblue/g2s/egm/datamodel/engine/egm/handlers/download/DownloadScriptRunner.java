// Stand-in for the base toolkit (not in the repo, not served): the runner of a simulated EGM's package transfers, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm.handlers.download;

import com.radblue.gsa.g2s.core.enums.G2SDownloadTransferException;
import com.radblue.gsa.g2s.core.enums.PackageActivityType;
import com.radblue.gsa.g2s.core.enums.TransferState;
import com.radblue.gsa.g2s.datamodel.bindings.download.G2sDownloadPackageImpl;
import com.radblue.gsa.g2s.devices.DownloadDevice;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs the package transfers one at a time, in the order they were queued, on a thread of its own (started with
 * the first transfer). A transfer takes the configured transfer time; its package's transfer goes PENDING, then
 * IN_PROGRESS, then COMPLETED. A transfer cancelled before it completes ends in ERROR (TRANSFER_FAILED) and is
 * reported through the hook {@link #reportTransferCancelled}.
 */
public class DownloadScriptRunner implements Runnable {
  private static final AtomicLong TRANSFER_IDS = new AtomicLong();

  /** A queued transfer: the device, its package and the transfer id. */
  public static class QueueEntry {
    private final DownloadDevice device;
    private final G2sDownloadPackageImpl downloadPackage;
    private final long transferId;
    private volatile boolean cancelled;

    QueueEntry(final DownloadDevice device, final G2sDownloadPackageImpl downloadPackage, final long transferId) {
      this.device = device;
      this.downloadPackage = downloadPackage;
      this.transferId = transferId;
    }

    public DownloadDevice getDevice() {
      return device;
    }

    public G2sDownloadPackageImpl getPackage() {
      return downloadPackage;
    }

    public long getTransferId() {
      return transferId;
    }

    public boolean isCancelled() {
      return cancelled;
    }

    @Override
    public String toString() {
      return "transfer " + transferId + " of " + downloadPackage.getPackageId() + " (" + device.toDisplayable() + ")";
    }
  }

  private final SmartEgmDownloadCommandHandlerSource source;
  private final Deque<QueueEntry> queue = new ArrayDeque<>();
  private QueueEntry current;
  private volatile long transferMillis = 1000L;
  private Thread thread;
  private boolean stopped;

  public DownloadScriptRunner(final SmartEgmDownloadCommandHandlerSource source) {
    this.source = source;
  }

  public SmartEgmDownloadCommandHandlerSource getSource() {
    return source;
  }

  /** How long one transfer takes (ms). */
  public void setTransferMillis(final long transferMillis) {
    this.transferMillis = Math.max(0L, transferMillis);
  }

  /**
   * Queues a transfer of the device's package (its transfer becomes PENDING) and starts the runner thread if needed.
   * IllegalArgumentException when the device holds no such package.
   */
  public synchronized QueueEntry queue(final DownloadDevice device, final String packageId) {
    final G2sDownloadPackageImpl downloadPackage = device.getPackage(packageId);
    final QueueEntry entry = new QueueEntry(device, downloadPackage, TRANSFER_IDS.incrementAndGet());
    downloadPackage.setTransfer(entry.getTransferId(), TransferState.PENDING, G2SDownloadTransferException.NO_EXCEPTIONS);
    queue.add(entry);
    stopped = false;
    if (thread == null || !thread.isAlive()) {
      thread = source.createThread(this, "download-script-runner");
      thread.start();
    }
    notifyAll();
    source.getLogger().infof("Queued %s", entry);
    return entry;
  }

  /** The transfers not finished yet (the running one first). */
  public synchronized List<QueueEntry> getEntries() {
    final List<QueueEntry> result = new ArrayList<>();
    if (current != null) {
      result.add(current);
    }
    result.addAll(queue);
    return result;
  }

  /** Cancels the unfinished transfers of a package of the device; false when it has none. */
  public synchronized boolean cancel(final DownloadDevice device, final String packageId) {
    boolean found = false;
    for (final QueueEntry entry : getEntries()) {
      if (entry.device == device && entry.downloadPackage.getPackageId().equals(packageId) && !entry.cancelled) {
        entry.cancelled = true;
        found = true;
        if (entry == current) {
          thread.interrupt();
        } else {
          queue.remove(entry);
          finishCancelled(entry);
        }
      }
    }
    return found;
  }

  private void finishCancelled(final QueueEntry entry) {
    entry.downloadPackage.setTransfer(0L, TransferState.ERROR, G2SDownloadTransferException.TRANSFER_FAILED);
    source.getLogger().warnf("Cancelled %s", entry);
    reportTransferCancelled(entry);
  }

  @Override
  public void run() {
    while (true) {
      final QueueEntry entry;
      synchronized (this) {
        while (!stopped && queue.isEmpty()) {
          try {
            wait();
          } catch (final InterruptedException e) {
            // a cancel that came after its transfer finished, or stop()
          }
        }
        if (stopped) {
          return;
        }
        entry = queue.poll();
        current = entry;
      }
      try {
        entry.downloadPackage.setTransfer(0L, TransferState.IN_PROGRESS, G2SDownloadTransferException.NO_EXCEPTIONS);
        Thread.sleep(transferMillis);
        synchronized (this) {
          if (entry.cancelled) {
            finishCancelled(entry);
          } else {
            entry.downloadPackage.setTransfer(0L, TransferState.COMPLETED, G2SDownloadTransferException.NO_EXCEPTIONS);
            source.getLogManager().add(entry.device, entry.downloadPackage, PackageActivityType.ADD, false, "");
            source.getLogger().infof("Completed %s", entry);
          }
        }
      } catch (final InterruptedException e) {
        synchronized (this) {
          if (entry.cancelled) {
            finishCancelled(entry);
          } else {
            entry.downloadPackage.setTransfer(0L, TransferState.PENDING, G2SDownloadTransferException.NO_EXCEPTIONS);
            queue.addFirst(entry);
          }
        }
      } finally {
        synchronized (this) {
          current = null;
          Thread.interrupted();
        }
      }
    }
  }

  /** Stops the runner thread; queued transfers stay pending (a later queue starts it again). */
  public synchronized void stop() {
    stopped = true;
    notifyAll();
    if (thread != null) {
      thread.interrupt();
    }
  }

  /** Hook: a transfer was cancelled before it completed. The base logs it. */
  protected void reportTransferCancelled(final QueueEntry entry) {
    source.getLogger().infof("Transfer %d of package %s was cancelled", entry.getTransferId(), entry.getPackage().getPackageId());
  }

  /** Raises an event on the transfer's download device. */
  protected void generateEvent(final QueueEntry entry, final String eventCode) {
    source.generateEvent(entry.getDevice(), eventCode);
  }
}
