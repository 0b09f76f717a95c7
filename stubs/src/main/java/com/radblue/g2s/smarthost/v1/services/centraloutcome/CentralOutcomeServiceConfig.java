// Stand-in for the base toolkit (not in the repo, not served): the base central outcome service and its config, called members only.
package com.radblue.g2s.smarthost.v1.services.centraloutcome;

import com.radblue.g2s.smarthost.v1.services.centraloutcomedb.OutcomeIdGeneratorImpl;
import com.radblue.gsa.common.services.PlatformServiceApiSkeleton;
import com.radblue.gsa.g2s.common.outcome.OutcomeFacade;
import com.radblue.gsa.g2s.common.outcome.OutcomeFactory;
import com.radblue.gsa.g2s.common.outcome.rbggenerator.RbgOutcomeFactoryImpl;
import com.radblue.gsa.g2s.common.services.G2sPlatformService;
import com.radblue.gsa.g2s.common.services.G2sPlatformServiceConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope's central outcome service: outcomes from an {@link RbgOutcomeFactoryImpl}. */
public class CentralOutcomeServiceConfig extends G2sPlatformServiceConfig {
  public CentralOutcomeServiceConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, Service.class, "Central Outcome Service", "central-outcome", hostId);
  }

  /** The service; its API is the outcome factory. */
  public static final class Service extends G2sPlatformService<CentralOutcomeServiceConfig, Api> {
    private final Api api = new Api(new RbgOutcomeFactoryImpl(new OutcomeIdGeneratorImpl()));

    public Service(final CentralOutcomeServiceConfig config) {
      super(config);
    }

    @Override
    public Api getApi() {
      return api;
    }
  }

  /** Gives the outcome facade of a device's game. */
  public static final class Api extends PlatformServiceApiSkeleton implements OutcomeFactory {
    private final OutcomeFactory factory;

    Api(final OutcomeFactory factory) {
      this.factory = factory;
    }

    @Override
    public OutcomeFacade getOutcomeFacade(final long deviceId, final String themeId, final String payTableId,
        final long denomId) {
      return factory.getOutcomeFacade(deviceId, themeId, payTableId, denomId);
    }
  }
}
