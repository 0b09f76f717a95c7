// Stand-in for the base toolkit (not in the repo, not served): the G2S event handler device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;

import uber.prime.logger.ModernLogger;

/** The G2S event handler device. It reports the class events G2S_EHE001..006 (status payload). */
public class EventHandlerDevice extends AbstractDevice {

  /** An event definition of the EventHandler class. */
  public static class EventHandlerDeviceEvent extends DeviceEventDefinition {
    public EventHandlerDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public EventHandlerDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public EventHandlerDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public EventHandlerDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.EVENT_HANDLER, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public EventHandlerDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.EVENT_HANDLER, deviceId, host, EventCodes.code(DeviceClass.EVENT_HANDLER, 3));
    addStandardEvents();
  }

  public EventHandlerDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host,
      final G2sDeviceDescriptor descriptor) {
    this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    copyFromDescriptor(descriptor);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.EVENT_HANDLER, 6)) {
      addEvent(new EventHandlerDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
  }
}
