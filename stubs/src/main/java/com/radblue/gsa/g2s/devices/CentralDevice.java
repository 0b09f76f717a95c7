// Stand-in for the base toolkit (not in the repo, not served): the G2S central device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/** The G2S central device. It reports the class events G2S_CLE001..006 (status payload). */
public class CentralDevice extends AbstractDevice {

  /** An event definition of the Central class. */
  public static class CentralDeviceEvent extends DeviceEventDefinition {
    public CentralDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public CentralDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public CentralDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public CentralDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.CENTRAL, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public CentralDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.CENTRAL, deviceId, host, EventCodes.code(DeviceClass.CENTRAL, 3));
    addStandardEvents();
  }

  /** A device with the id of its data-model element; {@link #configure} reads the rest. */
  public CentralDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
    this(schemaVersion, logger, getDeviceId(element), host);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.CENTRAL, 6)) {
      addEvent(new CentralDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
  }

  /** Outcomes per request (attribute {@code outcomesPerRequest} of the data-model element, default 1). */
  public int getOutcomesPerRequest() {
    final String value = getAdditionalAttributes().get("outcomesPerRequest");
    return value == null ? 1 : Integer.parseInt(value.trim());
  }
}
