// Stand-in for the base toolkit (not in the repo, not served): the G2S GAT device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;

import uber.prime.logger.ModernLogger;

/** The G2S GAT device. It reports the class events G2S_GAE001..006 (status payload). */
public class GATDevice extends AbstractDevice {

  /** An event definition of the GAT class. */
  public static class GATDeviceEvent extends DeviceEventDefinition {
    public GATDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public GATDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public GATDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public GATDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.GAT, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public GATDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.GAT, deviceId, host, EventCodes.code(DeviceClass.GAT, 3));
    addStandardEvents();
  }

  public GATDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host,
      final G2sDeviceDescriptor descriptor) {
    this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    copyFromDescriptor(descriptor);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.GAT, 6)) {
      addEvent(new GATDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
  }
}
