// Stand-in for the base toolkit (not in the repo, not served): the command handler of the ID reader host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.idreader;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;
import com.radblue.g2s.smarthost.v1.services.player.PlayerServiceApi;

/**
 * Handles no idReader command itself; subclasses add their {@code idReader<Command>} methods,
 * using {@link #getPlayerServiceApi()}.
 * The host answers an EGM request that no handler takes with G2S_APX008.
 */
public class IdReaderCommandHandler extends HostAlgorithmCommandHandlerSkeleton<IdReaderAlgorithmConfig> {
  private final IdReaderAlgorithm algorithm;
  private final PlayerServiceApi playerServiceApi;

  /** @param playerServiceApi the service, or null for the algorithm's */
  public IdReaderCommandHandler(final IdReaderAlgorithm algorithm,
      final PlayerServiceApi playerServiceApi) {
    super(algorithm);
    this.algorithm = algorithm;
    this.playerServiceApi = playerServiceApi;
  }

  public PlayerServiceApi getPlayerServiceApi() {
    return playerServiceApi != null ? playerServiceApi : algorithm.getPlayerServiceApi();
  }
}
