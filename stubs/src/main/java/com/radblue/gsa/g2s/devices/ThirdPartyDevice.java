// Stand-in for the base toolkit (not in the repo, not served): a device of a class the toolkit has no model for, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;

import uber.prime.logger.ModernLogger;

/** A device of a (vendor) device class without a device model of its own: identity, state and options only. */
public class ThirdPartyDevice extends AbstractDevice {
  public ThirdPartyDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final G2sDeviceDescriptor descriptor,
      final Host host) {
    super(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceClass(), descriptor.getDeviceIdentifier().getDeviceId(),
        host, null);
    copyFromDescriptor(descriptor);
  }
}
