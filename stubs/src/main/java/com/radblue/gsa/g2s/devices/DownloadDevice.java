// Stand-in for the base toolkit (not in the repo, not served): the G2S download device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/** The G2S download device. It reports the class events G2S_DLE001..006 (status payload). */
public class DownloadDevice extends AbstractDevice {

  /** An event definition of the Download class. */
  public static class DownloadDeviceEvent extends DeviceEventDefinition {
    public DownloadDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public DownloadDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public DownloadDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public DownloadDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.DOWNLOAD, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }

    /** An event whose log payload comes from the named log ("PACKAGE" or "SCRIPT"). */
    public DownloadDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final String logName) {
      super(DeviceClass.DOWNLOAD, eventCode, ownerPayloads, METER_REFERENCES_NONE, ASSOCIATED_DEVICES_NONE, logName);
    }
  }

  public DownloadDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.DOWNLOAD, deviceId, host, EventCodes.code(DeviceClass.DOWNLOAD, 3));
    addStandardEvents();
  }

  /** A device with the id of its data-model element; {@link #configure} reads the rest. */
  public DownloadDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
    this(schemaVersion, logger, getDeviceId(element), host);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.DOWNLOAD, 6)) {
      addEvent(new DownloadDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
  }
}
