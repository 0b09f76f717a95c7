// Stand-in for the base toolkit (not in the repo, not served): the G2S option config device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;

import uber.prime.logger.ModernLogger;

/** The G2S option config device. It reports the class events G2S_OCE001..006 (status payload). */
public class OptionConfigDevice extends AbstractDevice {

  /** An event definition of the OptionConfig class. */
  public static class OptionConfigDeviceEvent extends DeviceEventDefinition {
    public OptionConfigDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public OptionConfigDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public OptionConfigDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public OptionConfigDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.OPTION_CONFIG, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public OptionConfigDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.OPTION_CONFIG, deviceId, host, EventCodes.code(DeviceClass.OPTION_CONFIG, 3));
    addStandardEvents();
  }

  public OptionConfigDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host,
      final G2sDeviceDescriptor descriptor) {
    this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    copyFromDescriptor(descriptor);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.OPTION_CONFIG, 6)) {
      addEvent(new OptionConfigDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
  }
}
