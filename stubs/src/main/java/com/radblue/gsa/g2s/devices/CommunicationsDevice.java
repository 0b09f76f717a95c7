// Stand-in for the base toolkit (not in the repo, not served): the G2S communications device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;

import uber.prime.logger.ModernLogger;

/** The G2S communications device. It reports the class events G2S_CME001..006 (status payload). */
public class CommunicationsDevice extends AbstractDevice {

  /** An event definition of the Communications class. */
  public static class CommunicationsDeviceEvent extends DeviceEventDefinition {
    public CommunicationsDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public CommunicationsDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public CommunicationsDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public CommunicationsDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.COMMUNICATIONS, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public CommunicationsDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.COMMUNICATIONS, deviceId, host, EventCodes.code(DeviceClass.COMMUNICATIONS, 3));
    addStandardEvents();
  }

  /** The communications device of a host has the host's id. */
  public CommunicationsDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host) {
    this(schemaVersion, logger, DeviceId.getInstance(host.getHostId()), host);
  }

  public CommunicationsDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final G2sDeviceDescriptor descriptor,
      final Host host) {
    this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    copyFromDescriptor(descriptor);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.COMMUNICATIONS, 6)) {
      addEvent(new CommunicationsDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
  }
}
