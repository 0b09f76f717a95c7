// Stand-in for the base toolkit (not in the repo, not served): the configuration file of a simulated EGM, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm;

import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.core.types.SchemaLoaderSource;
import com.radblue.gsa.g2s.datamodel.SmartEgmConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import uber.prime.utils.W3CUtils;

/**
 * {@code <smartegm-config egm-id="..." schema-loader-class="..." egm-url="..." smart-egm-class="..."
 * master-command-handler-class="..." log-manager-class="..." event-processor-class="..." device-factory-class="...">
 * <host host-id="1" host-url="..."/> <devices> one EGM data-model element per device </devices></smartegm-config>};
 * the devices belong to the first host.
 */
public class SmartEgmConfigImpl implements SmartEgmConfig {

  /** A host the EGM talks to. */
  public static final class EgmHost implements Host {
    private final HostId hostId;
    private final String url;

    EgmHost(final HostId hostId, final String url) {
      this.hostId = hostId;
      this.url = url;
    }

    @Override
    public HostId getHostId() {
      return hostId;
    }

    public String getUrl() {
      return url;
    }

    @Override
    public String toString() {
      return "host " + hostId + " at " + url;
    }
  }

  private final Element root;
  private final G2SSchemaVersion schemaVersion;
  private final Map<HostId, EgmHost> hosts = new LinkedHashMap<>();

  public SmartEgmConfigImpl(final File file) {
    this.root = W3CUtils.parse(file).getDocumentElement();
    this.schemaVersion = schema(W3CUtils.getRequiredAttribute(root, "schema-loader-class"));
    for (final Element host : W3CUtils.toElementIterator(root, "host")) {
      final HostId hostId = HostId.getInstance(W3CUtils.getAttribute(host, "host-id", 1L));
      hosts.put(hostId, new EgmHost(hostId, W3CUtils.getRequiredAttribute(host, "host-url")));
    }
  }

  @SuppressWarnings("unchecked")
  private static G2SSchemaVersion schema(final String loaderClass) {
    try {
      return G2SSchemaVersion.getInstance((Class<? extends SchemaLoaderSource>) Class.forName(loaderClass));
    } catch (final ClassNotFoundException e) {
      throw new IllegalArgumentException("No schema loader " + loaderClass, e);
    }
  }

  @Override
  public G2SSchemaVersion getSchemaVersion() {
    return schemaVersion;
  }

  @Override
  public Host getHost(final HostId hostId) {
    return hosts.get(hostId);
  }

  public EgmHost getOwnerHost() {
    return hosts.values().iterator().next();
  }

  public EgmId getEgmId() {
    return EgmId.getInstance(W3CUtils.getRequiredAttribute(root, "egm-id"));
  }

  public String getEgmUrl() {
    return W3CUtils.getRequiredAttribute(root, "egm-url");
  }

  public String getClassName(final String attribute) {
    return W3CUtils.getRequiredAttribute(root, attribute);
  }

  /** The EGM data-model elements of the devices. */
  public List<Element> getDeviceElements() {
    final List<Element> result = new ArrayList<>();
    final Element devices = W3CUtils.getChild(root, "devices");
    if (devices != null) {
      for (final Element device : W3CUtils.toElementIterator(devices)) {
        result.add(device);
      }
    }
    return result;
  }
}
