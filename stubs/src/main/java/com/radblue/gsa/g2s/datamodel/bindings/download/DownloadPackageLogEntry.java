// Stand-in for the base toolkit (not in the repo, not served): an entry of the download package log, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.download;

import com.radblue.gsa.g2s.core.enums.G2SDownloadTransferException;
import com.radblue.gsa.g2s.core.enums.PackageActivityType;
import com.radblue.gsa.g2s.core.enums.PackageState;
import com.radblue.gsa.g2s.core.enums.TransferState;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;

import java.util.Calendar;

/** A package activity (add, create, upload, delete) and the states its package and transfer went through. */
public interface DownloadPackageLogEntry extends G2sLogEntry {
  DeviceId getDeviceId();

  String getPackageId();

  long getTransferId();

  PackageActivityType getPackageActivity();

  boolean isInitiatedByHost();

  String getReasonCode();

  PackageState getPackageState();

  TransferState getTransferState();

  G2SDownloadTransferException getTransferException();

  Calendar getActivityDateTime();

  void update(PackageState packageState);

  void update(TransferState transferState);

  void update(TransferState transferState, G2SDownloadTransferException transferException);
}
