// Stand-in for the base toolkit (not in the repo, not served): the host-side option-config device, called members only.
package com.radblue.gsa.g2s.devices.host;

import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.OptionConfigDevice;
import com.radblue.gsa.g2s.devices.OptionGroup;

import uber.prime.logger.ModernLogger;

/** A host's model of an EGM's option-config device; a host-level device, so its id is the host's id. */
public class RgsOptionConfigDevice extends OptionConfigDevice {
  public RgsOptionConfigDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host) {
    super(schemaVersion, logger, DeviceId.getInstance(host.getHostId()), host);
  }

  public RgsOptionConfigDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host,
      final G2sDeviceDescriptor descriptor) {
    super(schemaVersion, logger, host, descriptor);
  }

  /** A copy of the device: identity, enabled/locked state, configuration id, option groups and guest hosts. */
  public RgsOptionConfigDevice(final OptionConfigDevice device) {
    super(device.getSchemaVersion(), device.getLogger(), device.getDeviceId(), device.getHost());
    setConfigurationId(device.getConfigurationId());
    setHostEnabled(device.isHostEnabled());
    setEgmEnabled(device.isEgmEnabled());
    setHostLocked(device.isHostLocked());
    setEgmLocked(device.isEgmLocked());
    setRequiredForPlay(device.isRequiredForPlay());
    setTimeToLive(device.getTimeToLive());
    for (final OptionGroup group : device.getOptionGroups()) {
      addOptionGroup(group);
    }
    device.getGuestHosts().forEach(this::addGuestHost);
  }
}
