// Stand-in for the base toolkit (not in the repo, not served): base of package transfer statuses, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.download;

/** Base of {@link DownloadDevicePackageTransferStatus} implementations (a readable toString). */
public abstract class DownloadDevicePackageTransferStatusSkeleton implements DownloadDevicePackageTransferStatus {
  protected DownloadDevicePackageTransferStatusSkeleton() {
  }

  @Override
  public String toString() {
    return "PackageTransferStatus(transferId=" + getTransferId() + ", transferState=" + getTransferState()
        + ", transferException=" + getTransferException() + ")";
  }
}
