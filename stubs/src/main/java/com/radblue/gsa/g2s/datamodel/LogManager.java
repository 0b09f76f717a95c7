// Stand-in for the base toolkit (not in the repo, not served): the logs of a simulated EGM, called members only.
package com.radblue.gsa.g2s.datamodel;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.enums.PackageActivityType;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.WagerCategoryName;
import com.radblue.gsa.g2s.datamodel.bindings.GenericEgmLog;
import com.radblue.gsa.g2s.datamodel.bindings.central.CentralLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.central.CentralLogEntrySkeleton;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadAddPackageCommand;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadCreatePackageCommand;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadPackageLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadPackageLogEntryImpl;
import com.radblue.gsa.g2s.datamodel.bindings.download.G2sDownloadPackage;
import com.radblue.gsa.g2s.datamodel.bindings.gameplay.GamePlayRecallLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NoteAcceptorDeviceLogEntry;
import com.radblue.gsa.g2s.devices.CentralDevice;
import com.radblue.gsa.g2s.devices.DownloadDevice;
import com.radblue.gsa.g2s.devices.GamePlayDevice;

import java.util.concurrent.atomic.AtomicLong;

/** Each add takes a new transaction id; a vendor subclass adds its logs and replaces the entry types. */
public class LogManager {
  private static final AtomicLong TRANSACTION_IDS = new AtomicLong(System.currentTimeMillis() % 1000000L * 1000L);

  private final EgmId egmId;
  private final GenericEgmLog<CentralLogEntry> centralLog;
  private final GenericEgmLog<NoteAcceptorDeviceLogEntry> noteAcceptorLog;
  private final GenericEgmLog<DownloadPackageLogEntry> downloadPackageLog;

  public LogManager(final EgmId egmId) {
    this.egmId = egmId;
    this.centralLog = new GenericEgmLog<>(egmId, DeviceClass.CENTRAL);
    this.noteAcceptorLog = new GenericEgmLog<>(egmId, DeviceClass.NOTE_ACCEPTOR);
    this.downloadPackageLog = new GenericEgmLog<>(egmId, DeviceClass.DOWNLOAD);
  }

  public EgmId getEgmId() {
    return egmId;
  }

  /** A new transaction id, unique and increasing. */
  public long getTransactionId() {
    return TRANSACTION_IDS.incrementAndGet();
  }

  public CentralLogEntry add(final CentralDevice centralDevice, final GamePlayDevice gamePlayDevice,
      final GamePlayRecallLogEntry recallEntry, final G2sMeterValue cashableAmount, final G2sMeterValue promoAmount,
      final G2sMeterValue nonCashableAmount, final G2sDenomId denom, final WagerCategoryName wagerCategory) {
    final CentralLogEntry entry = new CentralLogEntrySkeleton(centralLog.getNextSequenceNumber(), getTransactionId(),
        gamePlayDevice, recallEntry, centralDevice, cashableAmount, promoAmount, nonCashableAmount,
        centralDevice.getOutcomesPerRequest()) {
      private static final long serialVersionUID = 1L;
    };
    return centralLog.add(entry);
  }

  public DownloadPackageLogEntry add(final DownloadDevice device, final DownloadAddPackageCommand command,
      final G2sDownloadPackage downloadPackage) {
    return downloadPackageLog.add(new DownloadPackageLogEntryImpl(downloadPackageLog.getNextSequenceNumber(),
        getTransactionId(), device, command, downloadPackage));
  }

  public DownloadPackageLogEntry add(final DownloadDevice device, final DownloadCreatePackageCommand command,
      final G2sDownloadPackage downloadPackage) {
    return downloadPackageLog.add(new DownloadPackageLogEntryImpl(downloadPackageLog.getNextSequenceNumber(),
        getTransactionId(), device, command, downloadPackage));
  }

  public DownloadPackageLogEntry add(final DownloadDevice device, final G2sDownloadPackage downloadPackage,
      final PackageActivityType activity, final boolean initiatedByHost, final String reasonCode) {
    return downloadPackageLog.add(new DownloadPackageLogEntryImpl(downloadPackageLog.getNextSequenceNumber(),
        getTransactionId(), device, downloadPackage, activity, initiatedByHost, reasonCode));
  }

  public GenericEgmLog<? extends CentralLogEntry> getCentralLog() {
    return centralLog;
  }

  public GenericEgmLog<? extends NoteAcceptorDeviceLogEntry> getNoteAcceptorLog() {
    return noteAcceptorLog;
  }

  public GenericEgmLog<DownloadPackageLogEntry> getDownloadPackageLog() {
    return downloadPackageLog;
  }

  /** Clears the logs. */
  public void masterReset() {
    centralLog.clear();
    noteAcceptorLog.clear();
    downloadPackageLog.clear();
  }
}
