// Stand-in for the base toolkit (not in the repo, not served): the ID reader host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.idreader;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.services.player.PlayerServiceApi;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;

import uber.prime.utils.ClassUtil;

/** Registers a {@link IdReaderCommandHandler}; it has no startup requests. */
public class IdReaderAlgorithm extends HostAlgorithm<IdReaderAlgorithmConfig> {
  private final PlayerServiceApi playerServiceApi;

  @ClassUtil.NewInstanceConstructor
  public IdReaderAlgorithm(final IdReaderAlgorithmConfig config, final CoreSmartHostEgm egm) {
    this(config, egm, null);
  }

  /** @param playerServiceApi the service to use, or null for the registered one */
  public IdReaderAlgorithm(final IdReaderAlgorithmConfig config, final CoreSmartHostEgm egm,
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
  public BusinessLogic<IdReaderAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new IdReaderCommandHandler(this, getPlayerServiceApi()));
  }
}
