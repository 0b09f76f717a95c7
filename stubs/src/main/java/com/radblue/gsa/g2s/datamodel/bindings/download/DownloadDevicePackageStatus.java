// Stand-in for the base toolkit (not in the repo, not served): the status of a download package, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.download;

import com.radblue.gsa.g2s.core.enums.PackageState;

/** A package on the EGM: its id, state and transfer status. */
public interface DownloadDevicePackageStatus {
  String getPackageId();

  PackageState getPackageState();

  DownloadDevicePackageTransferStatus getPackageTransferStatus();
}
