// Stand-in for the base toolkit (not in the repo, not served): the base media display database service and its config, called members only.
package com.radblue.g2s.smarthost.v1.services.mediadisplaydatabase;

import com.radblue.gsa.common.services.PlatformServiceApiSkeleton;
import com.radblue.gsa.g2s.common.services.G2sPlatformService;
import com.radblue.gsa.g2s.common.services.G2sPlatformServiceConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The base Scope's media display content store (content ids per EGM, in memory). */
public class MediaDisplayDatabaseServiceConfig extends G2sPlatformServiceConfig {
  public MediaDisplayDatabaseServiceConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, Service.class, "Media Display Database Service", "media-display-db", hostId);
  }

  public static final class Service extends G2sPlatformService<MediaDisplayDatabaseServiceConfig, Api> {
    private final Api api = new Api();

    public Service(final MediaDisplayDatabaseServiceConfig config) {
      super(config);
    }

    @Override
    public Api getApi() {
      return api;
    }
  }

  public static final class Api extends PlatformServiceApiSkeleton {
    private final Map<String, List<String>> contents = new ConcurrentHashMap<>();

    /** The content ids loaded on the EGM (a live list). */
    public List<String> getContents(final String egmId) {
      return contents.computeIfAbsent(egmId, id -> new CopyOnWriteArrayList<>());
    }
  }
}
