// Stand-in for the base toolkit (not in the repo, not served): the platform service that builds the host-side EGMs, called members only.
package com.radblue.g2s.smarthost.v1.services.egmbuilder;

import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.egm.SmartHostEgmConfig;
import com.radblue.g2s.smarthost.v1.egm.datamodel.EgmDataModelThread;
import com.radblue.gsa.common.services.PlatformServiceApi;
import com.radblue.gsa.g2s.common.services.G2sPlatformService;
import com.radblue.gsa.g2s.transport.soap.CommsManagerEgmFactory;

import uber.prime.utils.ClassUtil;

/**
 * Builds the host's object of a connecting EGM through the {@link #createEgm} hook: by default a plain SmartHost EGM
 * holding the devices of its data model (the config must be a {@link SmartHostEgmConfig}), built by the host's device
 * factory. The host creates the EGM's algorithms once it has the EGM.
 */
public class EgmBuilderService extends G2sPlatformService<EgmBuilderServiceConfig, EgmBuilderService.EgmBuilderServiceApi> {
  /** The service's API in the platform services registry. */
  public interface EgmBuilderServiceApi extends PlatformServiceApi {
    CoreSmartHostEgm buildEgm(CommsManagerEgmFactory.CommsManagerEGMConfig config, String remoteUrl);
  }

  private final EgmBuilderServiceApi api = this::buildEgm;

  @ClassUtil.NewInstanceConstructor
  public EgmBuilderService(final EgmBuilderServiceConfig config) {
    super(config);
  }

  @Override
  public EgmBuilderServiceApi getApi() {
    return api;
  }

  public CoreSmartHostEgm buildEgm(final CommsManagerEgmFactory.CommsManagerEGMConfig config, final String remoteUrl) {
    final CoreSmartHostEgm egm = createEgm(config, remoteUrl);
    infof("Built %s for %s", egm, remoteUrl);
    return egm;
  }

  protected CoreSmartHostEgm createEgm(final CommsManagerEgmFactory.CommsManagerEGMConfig config, final String remoteUrl) {
    final SmartHostEgmConfig egmConfig = (SmartHostEgmConfig) config;
    final CoreSmartHostEgm egm = new CoreSmartHostEgm(egmConfig.getSmartHost(), egmConfig.getEgmId());
    new EgmDataModelThread(egm, egmConfig).run();
    return egm;
  }
}
