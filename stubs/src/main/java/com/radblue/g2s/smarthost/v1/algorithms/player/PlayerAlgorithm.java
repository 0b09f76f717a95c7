// Stand-in for the base toolkit (not in the repo, not served): the player host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.player;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.services.player.PlayerServiceApi;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;

import uber.prime.utils.ClassUtil;

/** Registers a {@link PlayerCommandHandler}; it has no startup requests. */
public class PlayerAlgorithm extends HostAlgorithm<PlayerAlgorithmConfig> {
  private final PlayerServiceApi playerServiceApi;

  @ClassUtil.NewInstanceConstructor
  public PlayerAlgorithm(final PlayerAlgorithmConfig config, final CoreSmartHostEgm egm) {
    this(config, egm, null);
  }

  /** @param playerServiceApi the service to use, or null for the registered one */
  public PlayerAlgorithm(final PlayerAlgorithmConfig config, final CoreSmartHostEgm egm,
      final PlayerServiceApi playerServiceApi) {
    super(config, egm);
    this.playerServiceApi = playerServiceApi;
  }

  /** The service given, else the one registered in the PlatformServicesManager now, else null. */
  public PlayerServiceApi getPlayerServiceApi() {
    return playerServiceApi != null ? playerServiceApi
        : PlatformServicesManagerFactoryImpl.newInstance().getInstance()
            .getServiceApi(PlayerServiceApi.class).get();
  }

  @Override
  public BusinessLogic<PlayerAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new PlayerCommandHandler(this, getPlayerServiceApi()));
  }
}
