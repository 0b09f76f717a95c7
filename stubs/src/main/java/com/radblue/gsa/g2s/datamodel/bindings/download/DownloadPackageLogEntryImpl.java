// Stand-in for the base toolkit (not in the repo, not served): a download package log entry kept by an EGM, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.download;

import com.radblue.gsa.g2s.core.enums.G2SDownloadTransferException;
import com.radblue.gsa.g2s.core.enums.PackageActivityType;
import com.radblue.gsa.g2s.core.enums.PackageState;
import com.radblue.gsa.g2s.core.enums.TransferState;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntrySkeleton;
import com.radblue.gsa.g2s.devices.DownloadDevice;

import java.util.Calendar;

import uber.prime.utils.DateUtil;

/**
 * A package activity of a download device. The package and transfer states start from the package's current status
 * (G2S_pending when it has none); each update re-dates the entry.
 */
public class DownloadPackageLogEntryImpl extends G2sLogEntrySkeleton implements DownloadPackageLogEntry {
  private final DeviceId deviceId;
  private final String packageId;
  private final long transferId;
  private final PackageActivityType packageActivity;
  private final boolean initiatedByHost;
  private final String reasonCode;
  private PackageState packageState;
  private TransferState transferState;
  private G2SDownloadTransferException transferException;
  private Calendar activityDateTime;

  /** A host add-package request. */
  public DownloadPackageLogEntryImpl(final long sequenceNumber, final long transactionId, final DownloadDevice device,
      final DownloadAddPackageCommand command, final G2sDownloadPackage downloadPackage) {
    this(sequenceNumber, transactionId, device, packageId(command.getPackageId(), downloadPackage),
        command.getTransferId(), downloadPackage, PackageActivityType.ADD, true, command.getReasonCode());
  }

  /** A host create-package request. */
  public DownloadPackageLogEntryImpl(final long sequenceNumber, final long transactionId, final DownloadDevice device,
      final DownloadCreatePackageCommand command, final G2sDownloadPackage downloadPackage) {
    this(sequenceNumber, transactionId, device, packageId(command.getPackageId(), downloadPackage), 0L,
        downloadPackage, PackageActivityType.CREATE, true, command.getReasonCode());
  }

  /** A host upload-package request. */
  public DownloadPackageLogEntryImpl(final long sequenceNumber, final long transactionId, final DownloadDevice device,
      final DownloadDeviceUploadPackageCommand command, final G2sDownloadPackage downloadPackage) {
    this(sequenceNumber, transactionId, device, packageId(command.getPackageId(), downloadPackage),
        command.getTransferId(), downloadPackage, PackageActivityType.UPLOAD, true, command.getReasonCode());
  }

  /** Any other activity on a package (e.g. a delete, or one the EGM started). */
  public DownloadPackageLogEntryImpl(final long sequenceNumber, final long transactionId, final DownloadDevice device,
      final G2sDownloadPackage downloadPackage, final PackageActivityType packageActivity,
      final boolean initiatedByHost, final String reasonCode) {
    this(sequenceNumber, transactionId, device, packageId(null, downloadPackage), transferId(downloadPackage),
        downloadPackage, packageActivity, initiatedByHost, reasonCode);
  }

  private DownloadPackageLogEntryImpl(final long sequenceNumber, final long transactionId, final DownloadDevice device,
      final String packageId, final long transferId, final G2sDownloadPackage downloadPackage,
      final PackageActivityType packageActivity, final boolean initiatedByHost, final String reasonCode) {
    super(sequenceNumber, transactionId);
    this.deviceId = device.getDeviceId();
    this.packageId = packageId == null ? "" : packageId;
    this.transferId = transferId;
    this.packageActivity = packageActivity;
    this.initiatedByHost = initiatedByHost;
    this.reasonCode = reasonCode == null ? "" : reasonCode;
    final DownloadDevicePackageStatus status = downloadPackage == null ? null : downloadPackage.getStatus();
    final DownloadDevicePackageTransferStatus transfer = status == null ? null : status.getPackageTransferStatus();
    this.packageState = status == null || status.getPackageState() == null ? PackageState.PENDING
        : status.getPackageState();
    this.transferState = transfer == null || transfer.getTransferState() == null ? TransferState.PENDING
        : transfer.getTransferState();
    this.transferException = transfer == null || transfer.getTransferException() == null
        ? G2SDownloadTransferException.NO_EXCEPTIONS : transfer.getTransferException();
    this.activityDateTime = DateUtil.newInstance();
  }

  private static String packageId(final String requested, final G2sDownloadPackage downloadPackage) {
    return downloadPackage != null && downloadPackage.getPackageId() != null ? downloadPackage.getPackageId()
        : requested;
  }

  private static long transferId(final G2sDownloadPackage downloadPackage) {
    final DownloadDevicePackageStatus status = downloadPackage == null ? null : downloadPackage.getStatus();
    return status == null || status.getPackageTransferStatus() == null ? 0L
        : status.getPackageTransferStatus().getTransferId();
  }

  @Override
  public DeviceId getDeviceId() {
    return this.deviceId;
  }

  @Override
  public String getPackageId() {
    return this.packageId;
  }

  @Override
  public long getTransferId() {
    return this.transferId;
  }

  @Override
  public PackageActivityType getPackageActivity() {
    return this.packageActivity;
  }

  @Override
  public boolean isInitiatedByHost() {
    return this.initiatedByHost;
  }

  @Override
  public String getReasonCode() {
    return this.reasonCode;
  }

  @Override
  public synchronized PackageState getPackageState() {
    return this.packageState;
  }

  @Override
  public synchronized TransferState getTransferState() {
    return this.transferState;
  }

  @Override
  public synchronized G2SDownloadTransferException getTransferException() {
    return this.transferException;
  }

  @Override
  public synchronized Calendar getActivityDateTime() {
    return (Calendar) this.activityDateTime.clone();
  }

  @Override
  public synchronized void update(final PackageState newPackageState) {
    this.packageState = newPackageState;
    this.activityDateTime = DateUtil.newInstance();
  }

  /** A new transfer state; an error state without an explicit exception records G2S transfer failed. */
  @Override
  public synchronized void update(final TransferState newTransferState) {
    update(newTransferState, TransferState.ERROR.equals(newTransferState)
        ? G2SDownloadTransferException.TRANSFER_FAILED : G2SDownloadTransferException.NO_EXCEPTIONS);
  }

  @Override
  public synchronized void update(final TransferState newTransferState,
      final G2SDownloadTransferException newTransferException) {
    this.transferState = newTransferState;
    this.transferException = newTransferException == null ? G2SDownloadTransferException.NO_EXCEPTIONS
        : newTransferException;
    this.activityDateTime = DateUtil.newInstance();
  }

  @Override
  public String toString() {
    return "DownloadPackageLogEntry(logSequence=" + getSequenceNumber() + ", packageId=" + this.packageId
        + ", packageState=" + getPackageState() + ", transferState=" + getTransferState() + ")";
  }
}
