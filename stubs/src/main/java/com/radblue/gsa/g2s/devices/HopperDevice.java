// Stand-in for the base toolkit (not in the repo, not served): the G2S hopper device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/** The G2S hopper device. It reports the class events G2S_HOE001..006 (status payload). */
public class HopperDevice extends AbstractDevice {

  /** An event definition of the Hopper class. */
  public static class HopperDeviceEvent extends DeviceEventDefinition {
    public HopperDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public HopperDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public HopperDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public HopperDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.HOPPER, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public HopperDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.HOPPER, deviceId, host, EventCodes.code(DeviceClass.HOPPER, 3));
    addStandardEvents();
  }

  /** A device with the id of its data-model element; {@link #configure} reads the rest. */
  public HopperDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
    this(schemaVersion, logger, getDeviceId(element), host);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.HOPPER, 6)) {
      addEvent(new HopperDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
  }
}
