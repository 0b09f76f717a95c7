// Stand-in for the base toolkit (not in the repo, not served): the host-side comm-config device, called members only.
package com.radblue.gsa.g2s.devices.host;

import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.CommConfigDevice;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/** A host's model of an EGM's comm-config device. */
public class RgsCommConfigDevice extends CommConfigDevice {
  public RgsCommConfigDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final G2sDeviceDescriptor descriptor,
      final Host host) {
    super(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    copyFromDescriptor(descriptor);
  }

  public RgsCommConfigDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element root) {
    super(schemaVersion, logger, host, root);
  }
}
