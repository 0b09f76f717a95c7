// Stand-in for the base toolkit (not in the repo, not served): the G2S comm config device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/** The G2S comm config device. It reports the class events G2S_CCE001..006 (status payload). */
public class CommConfigDevice extends AbstractDevice {

  /** An event definition of the CommConfig class. */
  public static class CommConfigDeviceEvent extends DeviceEventDefinition {
    public CommConfigDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public CommConfigDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public CommConfigDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public CommConfigDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.COMM_CONFIG, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public CommConfigDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.COMM_CONFIG, deviceId, host, EventCodes.code(DeviceClass.COMM_CONFIG, 3));
    addStandardEvents();
  }

  /** A device with the id of its data-model element; {@link #configure} reads the rest. */
  public CommConfigDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
    this(schemaVersion, logger, getDeviceId(element), host);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.COMM_CONFIG, 6)) {
      addEvent(new CommConfigDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
  }
}
