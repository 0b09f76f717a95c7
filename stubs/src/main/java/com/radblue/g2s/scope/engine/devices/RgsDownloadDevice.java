// Stand-in for the base toolkit (not in the repo, not served): the Scope's download device, called members only.
package com.radblue.g2s.scope.engine.devices;

import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.DownloadDevice;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/** The Scope's (host-side) model of an EGM's download device. */
public class RgsDownloadDevice extends DownloadDevice {
  public RgsDownloadDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final G2sDeviceDescriptor descriptor,
      final Host host) {
    super(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    copyFromDescriptor(descriptor);
  }

  public RgsDownloadDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element root) {
    super(schemaVersion, logger, host, root);
  }
}
