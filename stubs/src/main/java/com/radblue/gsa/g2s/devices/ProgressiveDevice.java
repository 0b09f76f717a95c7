// Stand-in for the base toolkit (not in the repo, not served): the G2S progressive device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.SmartEgmConfig;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/** The G2S progressive device. It reports the class events G2S_PGE001..006 (status payload). */
public class ProgressiveDevice extends AbstractDevice {

  private volatile SmartEgmConfig smartEgmConfig;

  /** An event definition of the Progressive class. */
  public static class ProgressiveDeviceEvent extends DeviceEventDefinition {
    public ProgressiveDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public ProgressiveDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public ProgressiveDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public ProgressiveDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.PROGRESSIVE, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public ProgressiveDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.PROGRESSIVE, deviceId, host, EventCodes.code(DeviceClass.PROGRESSIVE, 3));
    addStandardEvents();
  }

  /** A device with the id of its data-model element; {@link #configure} reads the rest. */
  public ProgressiveDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
    this(schemaVersion, logger, getDeviceId(element), host);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.PROGRESSIVE, 6)) {
      addEvent(new ProgressiveDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
  }

  /** Configures the device from its data-model element and keeps the EGM configuration. */
  public void configure(final Element element, final String egmUrl, final SmartEgmConfig config) throws G2SMessageValidationException {
    configure(element, egmUrl);
    this.smartEgmConfig = config;
  }

  public SmartEgmConfig getSmartEgmConfig() {
    return smartEgmConfig;
  }
}
