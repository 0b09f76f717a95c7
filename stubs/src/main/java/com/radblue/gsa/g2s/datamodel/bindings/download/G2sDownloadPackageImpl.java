// Stand-in for the base toolkit (not in the repo, not served): a package held by a download device, with its live state, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.download;

import com.radblue.gsa.g2s.core.enums.G2SDownloadTransferException;
import com.radblue.gsa.g2s.core.enums.PackageState;
import com.radblue.gsa.g2s.core.enums.TransferState;

/** A package: its id, package state and the state of its transfer. {@link #getStatus()} is a snapshot. */
public class G2sDownloadPackageImpl implements G2sDownloadPackage {
  private final String packageId;
  private PackageState packageState;
  private long transferId;
  private TransferState transferState;
  private G2SDownloadTransferException transferException;

  public G2sDownloadPackageImpl(final String packageId, final PackageState packageState, final long transferId,
      final TransferState transferState, final G2SDownloadTransferException transferException) {
    if (packageId == null || packageId.isEmpty()) {
      throw new IllegalArgumentException("A package needs a package id");
    }
    this.packageId = packageId;
    this.packageState = packageState == null ? PackageState.PENDING : packageState;
    this.transferId = transferId;
    this.transferState = transferState == null ? TransferState.PENDING : transferState;
    this.transferException = transferException == null ? G2SDownloadTransferException.NO_EXCEPTIONS : transferException;
  }

  @Override
  public String getPackageId() {
    return packageId;
  }

  public synchronized PackageState getPackageState() {
    return packageState;
  }

  public synchronized void setPackageState(final PackageState packageState) {
    this.packageState = packageState;
  }

  public synchronized long getTransferId() {
    return transferId;
  }

  public synchronized TransferState getTransferState() {
    return transferState;
  }

  public synchronized G2SDownloadTransferException getTransferException() {
    return transferException;
  }

  /** Sets the transfer's state and exception (and its id when not 0). */
  public synchronized void setTransfer(final long newTransferId, final TransferState state,
      final G2SDownloadTransferException exception) {
    if (newTransferId != 0) {
      this.transferId = newTransferId;
    }
    this.transferState = state;
    this.transferException = exception == null ? G2SDownloadTransferException.NO_EXCEPTIONS : exception;
  }

  /** The package's state and transfer state as they are now. */
  @Override
  public synchronized DownloadDevicePackageStatus getStatus() {
    final PackageState state = packageState;
    final TransferStatus transfer = new TransferStatus(transferId, transferState, transferException);
    return new DownloadDevicePackageStatus() {
      @Override
      public String getPackageId() {
        return packageId;
      }

      @Override
      public PackageState getPackageState() {
        return state;
      }

      @Override
      public DownloadDevicePackageTransferStatus getPackageTransferStatus() {
        return transfer;
      }

      @Override
      public String toString() {
        return "PackageStatus(pkgId=" + packageId + ", pkgState=" + state + ", " + transfer + ")";
      }
    };
  }

  @Override
  public synchronized String toString() {
    return "package(" + packageId + ", " + packageState + ", transfer " + transferId + " " + transferState + ")";
  }

  private static final class TransferStatus extends DownloadDevicePackageTransferStatusSkeleton {
    private final long transferId;
    private final TransferState transferState;
    private final G2SDownloadTransferException transferException;

    TransferStatus(final long transferId, final TransferState transferState, final G2SDownloadTransferException transferException) {
      this.transferId = transferId;
      this.transferState = transferState;
      this.transferException = transferException;
    }

    @Override
    public long getTransferId() {
      return transferId;
    }

    @Override
    public TransferState getTransferState() {
      return transferState;
    }

    @Override
    public G2SDownloadTransferException getTransferException() {
      return transferException;
    }
  }
}
