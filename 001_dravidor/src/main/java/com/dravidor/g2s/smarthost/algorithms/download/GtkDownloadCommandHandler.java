/*
 * Download command handler that passes package status reports straight to the base handler and
 * declines every event report.
 */
package com.dravidor.g2s.smarthost.algorithms.download;

import com.dravidor.gsa.g2s.commands.download.DownloadPackageStatus;
import com.radblue.g2s.smarthost.v1.algorithms.download.DownloadCommandHandler;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReport;
import com.radblue.gsa.g2s.commands.eventhandler.EventSubscriptionFilterSet;
import com.radblue.gsa.g2s.devices.DownloadDevice;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;

public class GtkDownloadCommandHandler extends DownloadCommandHandler {

  /**
   * Constructor.
   *
   * @param algorithm The algorithm this handler is for.
   */
  public GtkDownloadCommandHandler(final GtkDownloadAlgorithm algorithm) {
    super(algorithm);
  }

  /**
   * Adds nothing to the base handling; it forwards the device, comms manager and request
   * unchanged.
   */
  public void downloadPackageStatus(final DownloadDevice device, final G2sCommsManager commsManager, final DownloadPackageStatus request) {
    super.downloadPackageStatus(device, commsManager, request);

  }

  /**
   * Returns a newly constructed filter set with nothing added to it.
   */
  protected EventSubscriptionFilterSet createEventSubscriptionFilterSet() {
    return new EventSubscriptionFilterSet();
  }


  /**
   * Answers false for every event report, whatever its content.
   */
  @Override
  public boolean wantsEvent(final EventHandlerEventReport eventReport) {
   return false;
  }

}
