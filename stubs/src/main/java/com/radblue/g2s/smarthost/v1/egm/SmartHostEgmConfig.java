// Stand-in for the base toolkit (not in the repo, not served): the configuration of an EGM the SmartHost models, called members only.
package com.radblue.g2s.smarthost.v1.egm;

import com.radblue.g2s.smarthost.main.SmartHostMain;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.datamodel.SmartEgmConfig;

import java.util.List;

import org.w3c.dom.Element;

/** An EGM of a SmartHost: its id, its host and its EGM data model (one data-model element per device). */
public interface SmartHostEgmConfig extends SmartEgmConfig {
  EgmId getEgmId();

  SmartHostMain getSmartHost();

  /** The EGM data-model device elements (edm:cabinet, edm:game-play, ...). */
  List<Element> getDeviceElements();
}
