// Stand-in for the base toolkit (not in the repo, not served): the WAT server host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.watserver;

import com.radblue.g2s.smarthost.v1.algorithms.BusinessLogic;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.services.keypair.KeyPairServiceApi;
import com.radblue.g2s.smarthost.v1.services.player.PlayerServiceApi;
import com.radblue.g2s.smarthost.v1.services.watdatabase.WatDatabaseServiceApi;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReport;
import com.radblue.gsa.g2s.core.enums.DeviceClass;

import uber.prime.utils.ClassUtil;

/**
 * Registers a {@link WatCommandHandler}, which looks at the event reports {@link #wantsEvent} accepts. Each service is
 * the one given, else the one registered in the PlatformServicesManager at the time it is asked for, else null.
 */
public class WatAlgorithm extends HostAlgorithm<WatAlgorithmConfig> {
  private final KeyPairServiceApi keyPairServiceApi;
  private final PlayerServiceApi playerServiceApi;
  private final WatDatabaseServiceApi watDatabaseServiceApi;

  @ClassUtil.NewInstanceConstructor
  public WatAlgorithm(final WatAlgorithmConfig config, final CoreSmartHostEgm egm) {
    this(config, egm, null, null, null);
  }

  /** Each service may be null for the registered one. */
  public WatAlgorithm(final WatAlgorithmConfig config, final CoreSmartHostEgm egm,
      final KeyPairServiceApi keyPairServiceApi, final PlayerServiceApi playerServiceApi,
      final WatDatabaseServiceApi watDatabaseServiceApi) {
    super(config, egm);
    this.keyPairServiceApi = keyPairServiceApi;
    this.playerServiceApi = playerServiceApi;
    this.watDatabaseServiceApi = watDatabaseServiceApi;
  }

  private static <T> T orRegistered(final T given, final Class<T> apiType) {
    return given != null ? given
        : PlatformServicesManagerFactoryImpl.newInstance().getInstance().getServiceApi(apiType).get();
  }

  public KeyPairServiceApi getKeyPairServiceApi() {
    return orRegistered(keyPairServiceApi, KeyPairServiceApi.class);
  }

  public PlayerServiceApi getPlayerServiceApi() {
    return orRegistered(playerServiceApi, PlayerServiceApi.class);
  }

  public WatDatabaseServiceApi getWatDatabaseServiceApi() {
    return orRegistered(watDatabaseServiceApi, WatDatabaseServiceApi.class);
  }

  /** Hook: true for the event reports the handler looks at; the base wants the events of WAT devices. */
  public boolean wantsEvent(final EventHandlerEventReport eventReport) {
    return DeviceClass.WAT.equals(eventReport.getEventDevice().getDeviceClass());
  }

  @Override
  public BusinessLogic<WatAlgorithmConfig> getBusinessLogicMain() {
    return null;
  }

  @Override
  protected void registerCommandHandlers() {
    registerCommandHandler(new WatCommandHandler(this, getWatDatabaseServiceApi(), getPlayerServiceApi(),
        getKeyPairServiceApi()));
  }
}
