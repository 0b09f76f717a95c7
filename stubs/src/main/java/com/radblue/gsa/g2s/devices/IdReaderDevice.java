// Stand-in for the base toolkit (not in the repo, not served): the G2S ID reader device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/** The G2S ID reader device. It reports the class events G2S_IDE001..006 (status payload). */
public class IdReaderDevice extends AbstractDevice {

  /** An event definition of the IdReader class. */
  public static class IdReaderDeviceEvent extends DeviceEventDefinition {
    public IdReaderDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public IdReaderDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public IdReaderDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public IdReaderDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.ID_READER, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public IdReaderDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.ID_READER, deviceId, host, EventCodes.code(DeviceClass.ID_READER, 3));
    addStandardEvents();
  }

  /** A device with the id of its data-model element; {@link #configure} reads the rest. */
  public IdReaderDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
    this(schemaVersion, logger, getDeviceId(element), host);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.ID_READER, 6)) {
      addEvent(new IdReaderDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
  }
}
