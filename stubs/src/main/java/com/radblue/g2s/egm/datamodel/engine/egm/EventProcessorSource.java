// Stand-in for the base toolkit (not in the repo, not served): what the event processor of a simulated EGM uses of it, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm;

import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.datamodel.LogManager;

public interface EventProcessorSource {
  LogManager getLogManager();

  DeviceManager getDeviceManager();

  G2SSchemaVersion getSchemaVersion();

  EgmId getEgmId();

  /** Sends an eventHandler class element (XML text with its namespaces declared) to the host. */
  void transmitClassElement(String classElementXml);
}
