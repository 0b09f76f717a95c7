// Stand-in for the base toolkit (not in the repo, not served): the transfer status of a download package, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.download;

import com.radblue.gsa.g2s.core.enums.G2SDownloadTransferException;
import com.radblue.gsa.g2s.core.enums.TransferState;

/** The transfer of a package: its transfer id, state and exception. */
public interface DownloadDevicePackageTransferStatus {
  long getTransferId();

  TransferState getTransferState();

  G2SDownloadTransferException getTransferException();
}
