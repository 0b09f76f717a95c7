// Stand-in for the base toolkit (not in the repo, not served): the command handler of the download host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.download;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;
import com.radblue.gsa.g2s.commands.download.DownloadPackageStatus;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReport;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadDevicePackageStatus;
import com.radblue.gsa.g2s.devices.DownloadDevice;
import com.radblue.gsa.g2s.devices.EventHandlerDevice;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;

/**
 * Logs the package status reports of the EGM, and the event reports this handler wants ({@link #wantsEvent}). It sends
 * no answer: packageStatus is a response, and event reports are acknowledged by the event handler algorithm.
 */
public class DownloadCommandHandler extends HostAlgorithmCommandHandlerSkeleton<DownloadAlgorithmConfig> {

  public DownloadCommandHandler(final DownloadAlgorithm algorithm) {
    super(algorithm);
  }

  public void downloadPackageStatus(final DownloadDevice device, final G2sCommsManager commsManager,
      final DownloadPackageStatus request) {
    final DownloadDevicePackageStatus status = request.getStatus();
    infof("Package status from %s", device);
    infof("* Package ID    : %s", status.getPackageId());
    infof("* Package State : %s", status.getPackageState());
    if (status.getPackageTransferStatus() != null) {
      infof("* Transfer ID   : %d", status.getPackageTransferStatus().getTransferId());
      infof("* Transfer State: %s", status.getPackageTransferStatus().getTransferState());
    }
  }

  public void eventHandlerEventReport(final EventHandlerDevice device, final G2sCommsManager commsManager,
      final EventHandlerEventReport eventReport) {
    if (wantsEvent(eventReport)) {
      infof("Download event %s [%s] from %s: %s", eventReport.getEventCode(), eventReport.getEventId(),
          eventReport.getEventDevice(), eventReport.getEventText());
    }
  }

  /** Hook: true for the event reports this handler processes; the base wants the codes it subscribed to. */
  public boolean wantsEvent(final EventHandlerEventReport eventReport) {
    final EventSubscriptionFilterSet subscriptions = getEventSubscriptions();
    return subscriptions != null && subscriptions.contains(eventReport.getEventCode());
  }
}
