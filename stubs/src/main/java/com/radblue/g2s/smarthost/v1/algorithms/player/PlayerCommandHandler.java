// Stand-in for the base toolkit (not in the repo, not served): the command handler of the player host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.player;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;
import com.radblue.g2s.smarthost.v1.services.player.PlayerServiceApi;

/**
 * Handles no player command itself; subclasses add their {@code player<Command>} methods,
 * using {@link #getPlayerServiceApi()}.
 * The host answers an EGM request that no handler takes with G2S_APX008.
 */
public class PlayerCommandHandler extends HostAlgorithmCommandHandlerSkeleton<PlayerAlgorithmConfig> {
  private final PlayerAlgorithm algorithm;
  private final PlayerServiceApi playerServiceApi;

  /** @param playerServiceApi the service, or null for the algorithm's */
  public PlayerCommandHandler(final PlayerAlgorithm algorithm,
      final PlayerServiceApi playerServiceApi) {
    super(algorithm);
    this.algorithm = algorithm;
    this.playerServiceApi = playerServiceApi;
  }

  public PlayerServiceApi getPlayerServiceApi() {
    return playerServiceApi != null ? playerServiceApi : algorithm.getPlayerServiceApi();
  }
}
