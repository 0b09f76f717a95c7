// Stand-in for the base toolkit (not in the repo, not served): the configuration of the EGM-builder service, called members only.
package com.radblue.g2s.smarthost.v1.services.egmbuilder;

import com.radblue.gsa.g2s.common.services.G2sPlatformServiceConfig;
import com.radblue.gsa.g2s.common.services.G2sPlatformServiceDefinition;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

import org.w3c.dom.Element;

import uber.prime.types.XmlContentBuilder;
import uber.prime.utils.W3CUtils;

/**
 * The EGM-builder service's config: the platform-service element's attributes {@code sync-timer} (ms, default
 * 60000) and {@code default-time-to-live} (ms, default 30000), kept and written back (no stand-in part reads them).
 */
public class EgmBuilderServiceConfig extends G2sPlatformServiceConfig {
  private static final long DEFAULT_SYNC_TIMER = 60000L;
  private static final long DEFAULT_TIME_TO_LIVE = 30000L;

  private final long syncTimer;
  private final long defaultTimeToLive;

  public EgmBuilderServiceConfig(final G2sPlatformServiceConfig config) {
    super(config);
    final EgmBuilderServiceConfig same = config instanceof EgmBuilderServiceConfig ? (EgmBuilderServiceConfig) config : null;
    this.syncTimer = same != null ? same.syncTimer : syncTimer(config.getPlatformServiceElement());
    this.defaultTimeToLive = same != null ? same.defaultTimeToLive : timeToLive(config.getPlatformServiceElement());
  }

  public EgmBuilderServiceConfig(final G2SSchemaVersion schemaVersion, final Class<? extends EgmBuilderService> serviceClass,
      final String title, final String loggerTitle, final HostId hostId, final long syncTimer, final long defaultTimeToLive) {
    super(schemaVersion, serviceClass, title, loggerTitle, hostId);
    this.syncTimer = syncTimer;
    this.defaultTimeToLive = defaultTimeToLive;
  }

  public EgmBuilderServiceConfig(final HostId hostId, final G2sPlatformServiceDefinition definition) {
    super(hostId, definition);
    this.syncTimer = syncTimer(definition.getPlatformServiceElement());
    this.defaultTimeToLive = timeToLive(definition.getPlatformServiceElement());
  }

  private static long syncTimer(final Element element) {
    return W3CUtils.getAttribute(element, "sync-timer", DEFAULT_SYNC_TIMER);
  }

  private static long timeToLive(final Element element) {
    return W3CUtils.getAttribute(element, "default-time-to-live", DEFAULT_TIME_TO_LIVE);
  }

  @Override
  protected void addXmlAttributes(final XmlContentBuilder.XElement element) {
    element.addAttribute("sync-timer", syncTimer);
    element.addAttribute("default-time-to-live", defaultTimeToLive);
  }
}
