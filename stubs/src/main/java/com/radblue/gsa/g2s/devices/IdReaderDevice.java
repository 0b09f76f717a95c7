// Stand-in for the base toolkit (not in the repo, not served): the G2S ID reader device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.enums.IdReaderType;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatusControl;
import com.radblue.gsa.g2s.datamodel.bindings.idreader.IdReaderDeviceProfile;
import com.radblue.gsa.g2s.datamodel.bindings.idreader.IdReaderDeviceStatus;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.types.UberStringBuilder;
import uber.prime.utils.W3CUtils;

/**
 * The G2S ID reader device. It reports the class events G2S_IDE001..006 (status payload). Its profile holds the
 * reader type ({@code <edm:id-reader-profile idReaderType/>}), its status the ID of the card in the reader
 * ({@code <edm:id-reader-status idNumber playerId/>}, empty when no card is in).
 */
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

  // ---------------------------------------------------------------- profile and status

  private final IdReaderDeviceProfile profile = new IdReaderDeviceProfile();
  private final IdReaderDeviceStatus status = new IdReaderDeviceStatus();

  public IdReaderDeviceProfile getProfile() {
    return profile;
  }

  public IdReaderDeviceStatus getStatus() {
    return status;
  }

  /** The ID reader's own status holds the enabled and locked flags. */
  @Override
  public G2sDeviceStatusControl getDeviceStatus() {
    return status != null ? status : super.getDeviceStatus();
  }

  /** A player inserts a card with this ID (known to the host as playerId, "" if not); null or "" removes it. */
  public void insertCard(final String idNumber, final String playerId) {
    status.setIdNumber(idNumber);
    status.setPlayerId(idNumber == null || idNumber.isEmpty() ? "" : playerId);
  }

  @Override
  protected boolean configureChild(final Element child) {
    final String name = localName(child);
    if ("id-reader-profile".equals(name)) {
      profile.setIdReaderType(IdReaderType.getInstance(W3CUtils.getAttribute(child, "idReaderType", IdReaderType.NONE.getFacet())));
      return true;
    }
    if ("id-reader-status".equals(name)) {
      insertCard(W3CUtils.getAttribute(child, "idNumber", ""), W3CUtils.getAttribute(child, "playerId", ""));
      return true;
    }
    return super.configureChild(child);
  }

  @Override
  public void dumpDeviceExtensionElements(final UberStringBuilder sb) {
    super.dumpDeviceExtensionElements(sb);
    sb.append("  <edm:id-reader-profile edm:idReaderType=\"" + profile.getIdReaderType().getFacet() + "\"/>\n");
    sb.append("  <edm:id-reader-status edm:idNumber=\"" + escape(status.getIdNumber()) + "\" edm:playerId=\""
        + escape(status.getPlayerId()) + "\"/>\n");
  }
}
