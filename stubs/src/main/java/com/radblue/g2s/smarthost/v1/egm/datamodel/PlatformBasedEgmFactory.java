// Stand-in for the base toolkit (not in the repo, not served): the EGM factory that builds EGMs through the EGM-builder service, called members only.
package com.radblue.g2s.smarthost.v1.egm.datamodel;

import com.radblue.g2s.smarthost.v1.services.egmbuilder.EgmBuilderService;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.transport.commsmanager.CommsManagerEGM;
import com.radblue.gsa.g2s.transport.soap.CommsManagerEgmFactorySkeleton;

import java.util.HashMap;
import java.util.Map;

import uber.prime.exceptions.UberRuntimeException;
import uber.prime.utils.ClassUtil;

/**
 * Creates each EGM once (cached by EGM id) through the registered EGM-builder service's API, and reports it. Throws
 * UberRuntimeException when no EGM-builder service runs.
 */
public class PlatformBasedEgmFactory extends CommsManagerEgmFactorySkeleton {
  private final Map<EgmId, CommsManagerEGM> egms = new HashMap<>();

  @ClassUtil.NewInstanceConstructor
  public PlatformBasedEgmFactory() {
  }

  @Override
  public synchronized CommsManagerEGM createEGM(final CommsManagerEGMConfig config, final String remoteUrl) {
    CommsManagerEGM egm = egms.get(config.getEgmId());
    if (egm == null) {
      final EgmBuilderService.EgmBuilderServiceApi builder = PlatformServicesManagerFactoryImpl.newInstance().getInstance()
          .getServiceApi(EgmBuilderService.EgmBuilderServiceApi.class).orElse(null);
      if (builder == null) {
        throw new UberRuntimeException("No EGM builder service is running");
      }
      egm = builder.buildEgm(config, remoteUrl);
      egms.put(config.getEgmId(), egm);
      reportNewEgm(egm);
    }
    return egm;
  }

  /** The EGM created for the id (this host's EGMs only; hostId is not checked), or null. */
  @Override
  public synchronized CommsManagerEGM getEGM(final HostId hostId, final EgmId egmId) {
    return egms.get(egmId);
  }
}
