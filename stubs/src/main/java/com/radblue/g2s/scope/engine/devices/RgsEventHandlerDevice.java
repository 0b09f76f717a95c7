// Stand-in for the base toolkit (not in the repo, not served): the Scope's event-handler device, called members only.
package com.radblue.g2s.scope.engine.devices;

import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.EventHandlerDevice;

import uber.prime.logger.ModernLogger;

/** The Scope's model of an EGM's event-handler device; a host-level device, so its id is the host's id. */
public class RgsEventHandlerDevice extends EventHandlerDevice {
  public RgsEventHandlerDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host) {
    super(schemaVersion, logger, DeviceId.getInstance(host.getHostId()), host);
  }

  public RgsEventHandlerDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host,
      final G2sDeviceDescriptor descriptor) {
    super(schemaVersion, logger, host, descriptor);
  }
}
