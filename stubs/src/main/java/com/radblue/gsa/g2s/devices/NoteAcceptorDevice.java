// Stand-in for the base toolkit (not in the repo, not served): the G2S note acceptor device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/** The G2S note acceptor device. It reports the class events G2S_NAE001..006 (status payload) and G2S_NAE108, G2S_NAE110, G2S_NAE114, G2S_NAE116. */
public class NoteAcceptorDevice extends AbstractDevice {

  /** An event definition of the NoteAcceptor class. */
  public static class NoteAcceptorDeviceEvent extends DeviceEventDefinition {
    public NoteAcceptorDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public NoteAcceptorDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public NoteAcceptorDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public NoteAcceptorDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.NOTE_ACCEPTOR, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public NoteAcceptorDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.NOTE_ACCEPTOR, deviceId, host, EventCodes.code(DeviceClass.NOTE_ACCEPTOR, 3));
    addStandardEvents();
  }

  /** A device with the id of its data-model element; {@link #configure} reads the rest. */
  public NoteAcceptorDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
    this(schemaVersion, logger, getDeviceId(element), host);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.NOTE_ACCEPTOR, 6)) {
      addEvent(new NoteAcceptorDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
    addEvent(new NoteAcceptorDeviceEvent("G2S_NAE108", DeviceEventDefinition.PAYLOAD_METERS));
    addEvent(new NoteAcceptorDeviceEvent("G2S_NAE110", DeviceEventDefinition.PAYLOAD_METERS));
    addEvent(new NoteAcceptorDeviceEvent("G2S_NAE114", DeviceEventDefinition.PAYLOAD_METERS));
    addEvent(new NoteAcceptorDeviceEvent("G2S_NAE116", DeviceEventDefinition.PAYLOAD_METERS));
  }
}
