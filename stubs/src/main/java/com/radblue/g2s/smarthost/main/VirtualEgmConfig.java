// Stand-in for the base toolkit (not in the repo, not served): the configuration of a virtual (host-side) EGM, called members only.
package com.radblue.g2s.smarthost.main;

import com.radblue.g2s.smarthost.v1.egm.SmartHostEgmConfig;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.transport.soap.CommsManagerEgmFactory;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import uber.prime.utils.W3CUtils;

/**
 * A virtual EGM of a SmartHost: its id and its data model, an element whose child elements are the EGM data-model
 * device elements (the shape of the {@code devices} element of a SmartEGM config file).
 */
public class VirtualEgmConfig implements SmartHostEgmConfig, CommsManagerEgmFactory.CommsManagerEGMConfig {
  private final SmartHostMain host;
  private final EgmId egmId;
  private final Element dataModel;

  public VirtualEgmConfig(final SmartHostMain host, final EgmId egmId, final Element dataModel) {
    this.host = host;
    this.egmId = egmId;
    this.dataModel = dataModel;
  }

  @Override
  public EgmId getEgmId() {
    return egmId;
  }

  @Override
  public SmartHostMain getSmartHost() {
    return host;
  }

  @Override
  public G2SSchemaVersion getSchemaVersion() {
    return host.getConfig().getSchemaVersion();
  }

  /** The SmartHost itself when it has this id, else null. */
  @Override
  public Host getHost(final HostId hostId) {
    return host.getHostId().equals(hostId) ? host : null;
  }

  @Override
  public List<Element> getDeviceElements() {
    final List<Element> result = new ArrayList<>();
    for (final Element device : W3CUtils.toElementIterator(dataModel)) {
      result.add(device);
    }
    return result;
  }

  @Override
  public String toString() {
    return "VirtualEgmConfig(" + egmId + ")";
  }
}
