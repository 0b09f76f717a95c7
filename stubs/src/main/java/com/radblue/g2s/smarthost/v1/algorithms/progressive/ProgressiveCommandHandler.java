// Stand-in for the base toolkit (not in the repo, not served): the command handler of the progressive host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.progressive;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;
import com.radblue.g2s.smarthost.v1.services.progressive.ProgressiveServiceApi;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReport;
import com.radblue.gsa.g2s.devices.EventHandlerDevice;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;

/**
 * Handles no progressive command itself; subclasses add their {@code progressive<Command>} methods,
 * using {@link #getProgressiveServiceApi()}.
 * The host answers an EGM request that no handler takes with G2S_APX008. It logs the event reports the algorithm wants
 * (the event handler algorithm answers them).
 */
public class ProgressiveCommandHandler extends HostAlgorithmCommandHandlerSkeleton<ProgressiveAlgorithmConfig> {
  private final ProgressiveAlgorithm algorithm;
  private final ProgressiveServiceApi progressiveServiceApi;

  /** @param progressiveServiceApi the service, or null for the algorithm's */
  public ProgressiveCommandHandler(final ProgressiveAlgorithm algorithm,
      final ProgressiveServiceApi progressiveServiceApi) {
    super(algorithm);
    this.algorithm = algorithm;
    this.progressiveServiceApi = progressiveServiceApi;
  }

  public ProgressiveServiceApi getProgressiveServiceApi() {
    return progressiveServiceApi != null ? progressiveServiceApi : algorithm.getProgressiveServiceApi();
  }

  public void eventHandlerEventReport(final EventHandlerDevice device, final G2sCommsManager commsManager,
      final EventHandlerEventReport eventReport) {
    if (algorithm.wantsEvent(eventReport)) {
      infof("Progressive event %s [%d] of %s: %s", eventReport.getEventCode(), eventReport.getEventId(),
          eventReport.getEventDevice(), eventReport.getEventText());
    }
  }
}
