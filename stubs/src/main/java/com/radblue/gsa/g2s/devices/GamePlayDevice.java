// Stand-in for the base toolkit (not in the repo, not served): the G2S game play device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/** The G2S game play device. It reports the class events G2S_GPE001..006 (status payload) and G2S_GPE201. */
public class GamePlayDevice extends AbstractDevice {

  /** An event definition of the GamePlay class. */
  public static class GamePlayDeviceEvent extends DeviceEventDefinition {
    public GamePlayDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public GamePlayDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public GamePlayDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public GamePlayDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.GAME_PLAY, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public GamePlayDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.GAME_PLAY, deviceId, host, EventCodes.code(DeviceClass.GAME_PLAY, 3));
    addStandardEvents();
  }

  /** A device with the id of its data-model element; {@link #configure} reads the rest. */
  public GamePlayDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
    this(schemaVersion, logger, getDeviceId(element), host);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.GAME_PLAY, 6)) {
      addEvent(new GamePlayDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
    addEvent(new GamePlayDeviceEvent("G2S_GPE201", DeviceEventDefinition.PAYLOAD_STATUS));
  }
}
