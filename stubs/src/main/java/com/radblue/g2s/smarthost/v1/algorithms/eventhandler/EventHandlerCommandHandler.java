// Stand-in for the base toolkit (not in the repo, not served): the command handler of the event handler host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.eventhandler;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventAck;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReport;
import com.radblue.gsa.g2s.devices.EventHandlerDevice;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;

/**
 * eventReport: logs the event and answers eventAck. The host also hands the report to every other handler that has an
 * {@code eventHandlerEventReport} method; those only look at it.
 */
public class EventHandlerCommandHandler extends HostAlgorithmCommandHandlerSkeleton<EventHandlerAlgorithmConfig> {

  public EventHandlerCommandHandler(final EventHandlerAlgorithm algorithm) {
    super(algorithm);
  }

  public void eventHandlerEventReport(final EventHandlerDevice device, final G2sCommsManager commsManager,
      final EventHandlerEventReport eventReport) {
    infof("Event %s [%d] of %s: %s", eventReport.getEventCode(), eventReport.getEventId(),
        eventReport.getEventDevice(), eventReport.getEventText());
    sendResponse(eventReport, new EventHandlerEventAck(device, eventReport.getEventId()));
  }
}
