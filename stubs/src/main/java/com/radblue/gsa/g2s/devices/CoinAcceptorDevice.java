// Stand-in for the base toolkit (not in the repo, not served): the G2S coin acceptor device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/** The G2S coin acceptor device. It reports the class events G2S_CAE001..006 (status payload) and G2S_CAE105, G2S_CAE106, G2S_CAE109. */
public class CoinAcceptorDevice extends AbstractDevice {

  /** An event definition of the CoinAcceptor class. */
  public static class CoinAcceptorDeviceEvent extends DeviceEventDefinition {
    public CoinAcceptorDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public CoinAcceptorDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public CoinAcceptorDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public CoinAcceptorDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.COIN_ACCEPTOR, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public CoinAcceptorDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.COIN_ACCEPTOR, deviceId, host, EventCodes.code(DeviceClass.COIN_ACCEPTOR, 3));
    addStandardEvents();
  }

  /** A device with the id of its data-model element; {@link #configure} reads the rest. */
  public CoinAcceptorDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
    this(schemaVersion, logger, getDeviceId(element), host);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.COIN_ACCEPTOR, 6)) {
      addEvent(new CoinAcceptorDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
    addEvent(new CoinAcceptorDeviceEvent("G2S_CAE105", DeviceEventDefinition.PAYLOAD_METERS));
    addEvent(new CoinAcceptorDeviceEvent("G2S_CAE106", DeviceEventDefinition.PAYLOAD_METERS));
    addEvent(new CoinAcceptorDeviceEvent("G2S_CAE109", DeviceEventDefinition.PAYLOAD_METERS));
  }
}
