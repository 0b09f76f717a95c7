// Stand-in for the base toolkit (not in the repo, not served): builds the devices of an EGM, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.SmartEgmConfig;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;

import org.w3c.dom.Element;

/** Builds EGM devices from EGM data-model elements or from device descriptors. */
public interface G2sDeviceFactory {
  /** A configured device for a data-model device element (chosen by the element's local name). */
  AbstractDevice createDevice(Host host, Element root, SmartEgmConfig config) throws G2SMessageValidationException;

  /** A device for a descriptor (chosen by its device class); not configured. */
  AbstractDevice createDevice(Host host, G2sDeviceDescriptor descriptor);
}
