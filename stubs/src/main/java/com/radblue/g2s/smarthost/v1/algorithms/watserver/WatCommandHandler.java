// Stand-in for the base toolkit (not in the repo, not served): the command handler of the WAT server host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.watserver;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;
import com.radblue.g2s.smarthost.v1.services.keypair.KeyPairServiceApi;
import com.radblue.g2s.smarthost.v1.services.player.PlayerServiceApi;
import com.radblue.g2s.smarthost.v1.services.watdatabase.WatDatabaseServiceApi;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReport;
import com.radblue.gsa.g2s.devices.EventHandlerDevice;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;

/**
 * Handles no wat command itself; subclasses add their {@code wat<Command>} methods, using the service getters (a
 * service given as null is the algorithm's). The host answers an EGM request that no handler takes with G2S_APX008.
 * It logs the event reports {@link #wantsEvent} accepts (the event handler algorithm answers them).
 */
public class WatCommandHandler extends HostAlgorithmCommandHandlerSkeleton<WatAlgorithmConfig> {
  private final WatAlgorithm algorithm;
  private final WatDatabaseServiceApi watDatabaseServiceApi;
  private final PlayerServiceApi playerServiceApi;
  private final KeyPairServiceApi keyPairServiceApi;

  public WatCommandHandler(final WatAlgorithm algorithm, final WatDatabaseServiceApi watDatabaseServiceApi,
      final PlayerServiceApi playerServiceApi, final KeyPairServiceApi keyPairServiceApi) {
    super(algorithm);
    this.algorithm = algorithm;
    this.watDatabaseServiceApi = watDatabaseServiceApi;
    this.playerServiceApi = playerServiceApi;
    this.keyPairServiceApi = keyPairServiceApi;
  }

  public WatDatabaseServiceApi getWatDatabaseServiceApi() {
    return watDatabaseServiceApi != null ? watDatabaseServiceApi : algorithm.getWatDatabaseServiceApi();
  }

  public PlayerServiceApi getPlayerServiceApi() {
    return playerServiceApi != null ? playerServiceApi : algorithm.getPlayerServiceApi();
  }

  public KeyPairServiceApi getKeyPairServiceApi() {
    return keyPairServiceApi != null ? keyPairServiceApi : algorithm.getKeyPairServiceApi();
  }

  public void eventHandlerEventReport(final EventHandlerDevice device, final G2sCommsManager commsManager,
      final EventHandlerEventReport eventReport) {
    if (wantsEvent(eventReport)) {
      infof("WAT event %s [%d] of %s: %s", eventReport.getEventCode(), eventReport.getEventId(),
          eventReport.getEventDevice(), eventReport.getEventText());
    }
  }

  /** Hook: true for the event reports this handler logs; the base asks the algorithm. */
  public boolean wantsEvent(final EventHandlerEventReport eventReport) {
    return algorithm.wantsEvent(eventReport);
  }
}
