// Stand-in for the base toolkit (not in the repo, not served): the G2S download device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReportFast;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.enums.G2SDownloadTransferException;
import com.radblue.gsa.g2s.core.enums.PackageState;
import com.radblue.gsa.g2s.core.enums.TransferState;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadPackageLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.download.G2sDownloadPackage;
import com.radblue.gsa.g2s.datamodel.bindings.download.G2sDownloadPackageImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.types.UberStringBuilder;
import uber.prime.types.XmlContent;
import uber.prime.utils.DateUtil;
import uber.prime.utils.W3CUtils;

/**
 * The G2S download device. It reports the class events G2S_DLE001..006 (status payload). It holds the packages of its
 * data-model element ({@code <edm:package pkgId pkgState transferId transferState transferException/>}, states as G2S
 * facets, defaults G2S_inUse, 0, G2S_completed, 0) and those added since.
 */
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

  // ---------------------------------------------------------------- packages

  private final Map<String, G2sDownloadPackageImpl> packages = new LinkedHashMap<>();

  /** Adds (or replaces) a package. */
  public void addPackage(final G2sDownloadPackageImpl downloadPackage) {
    synchronized (packages) {
      packages.put(downloadPackage.getPackageId(), downloadPackage);
    }
  }

  /** Removes a package; false when there was none with this id. */
  public boolean removePackage(final String packageId) {
    synchronized (packages) {
      return packages.remove(packageId) != null;
    }
  }

  public List<G2sDownloadPackage> getPackages() {
    synchronized (packages) {
      return new ArrayList<>(packages.values());
    }
  }

  /** True when the device holds a package with this id. */
  public boolean isValidPackageId(final String packageId) {
    synchronized (packages) {
      return packageId != null && packages.containsKey(packageId);
    }
  }

  /** The package with this id; IllegalArgumentException when the device does not hold it. */
  public G2sDownloadPackageImpl getPackage(final String packageId) {
    synchronized (packages) {
      final G2sDownloadPackageImpl result = packageId == null ? null : packages.get(packageId);
      if (result == null) {
        throw new IllegalArgumentException(toDisplayable() + " holds no package " + packageId);
      }
      return result;
    }
  }

  @Override
  protected boolean configureChild(final Element child) {
    if (!"package".equals(localName(child))) {
      return super.configureChild(child);
    }
    addPackage(new G2sDownloadPackageImpl(W3CUtils.getAttribute(child, "pkgId"),
        PackageState.getInstance(W3CUtils.getAttribute(child, "pkgState", PackageState.IN_USE.getFacet())),
        W3CUtils.getAttribute(child, "transferId", 0L),
        TransferState.getInstance(W3CUtils.getAttribute(child, "transferState", TransferState.COMPLETED.getFacet())),
        G2SDownloadTransferException.getInstance(W3CUtils.getAttribute(child, "transferException", "0"))));
    return true;
  }

  @Override
  public void dumpDeviceExtensionElements(final UberStringBuilder sb) {
    super.dumpDeviceExtensionElements(sb);
    synchronized (packages) {
      for (final G2sDownloadPackageImpl p : packages.values()) {
        sb.append("  <edm:package edm:pkgId=\"" + escape(p.getPackageId()) + "\" edm:pkgState=\"" + p.getPackageState().getFacet()
            + "\" edm:transferId=\"" + p.getTransferId() + "\" edm:transferState=\"" + p.getTransferState().getFacet()
            + "\" edm:transferException=\"" + p.getTransferException().getFacet() + "\"/>\n");
      }
    }
  }

  // ---------------------------------------------------------------- package log entries

  private static DownloadPackageLogEntry packageLogEntry(final G2sLogEntry logEntry) {
    if (!(logEntry instanceof DownloadPackageLogEntry)) {
      throw new AbstractDeviceException("Not a download package log entry: " + logEntry);
    }
    return (DownloadPackageLogEntry) logEntry;
  }

  /** A package log entry as the transaction of an event report (a G2S packageLog element). */
  @Override
  public EventHandlerEventReportFast.FastTransactionInfo getFastTransactionInfo(final G2sLogEntry logEntry) {
    final DownloadPackageLogEntry entry = packageLogEntry(logEntry);
    final UberStringBuilder sb = new UberStringBuilder();
    sb.append("<G:packageLog G:logSequence=\"" + entry.getSequenceNumber() + "\" G:deviceId=\"" + entry.getDeviceId().getValue()
        + "\" G:transactionId=\"" + entry.getTransactionId() + "\" G:pkgId=\"" + escape(entry.getPackageId()) + "\" G:pkgState=\""
        + entry.getPackageState().getFacet() + "\" G:transferId=\"" + entry.getTransferId() + "\" G:transferState=\""
        + entry.getTransferState().getFacet() + "\" G:transferException=\"" + entry.getTransferException().getFacet()
        + "\" G:activityType=\"" + entry.getPackageActivity().getFacet() + "\" G:activityDateTime=\""
        + DateUtil.formatXML(entry.getActivityDateTime()) + "\" G:initiatedByHost=\"" + entry.isInitiatedByHost() + "\" G:reasonCode=\""
        + escape(entry.getReasonCode()) + "\"/>");
    return new EventHandlerEventReportFast.FastTransactionInfo(this, entry.getTransactionId(), new XmlContent(sb));
  }

  /** A package log entry as a G2S packageLog element (own document). */
  @Override
  public Element getLogEntryElement(final G2sLogEntry logEntry) throws AbstractDeviceException {
    final DownloadPackageLogEntry entry = packageLogEntry(logEntry);
    try {
      final Element element = G2sDomBuilder.createNewElement(getSchemaVersion(), "base", "packageLog");
      G2sDomBuilder.attachAttribute(getSchemaVersion(), "base", element, "logSequence", entry.getSequenceNumber());
      G2sDomBuilder.attachAttribute(getSchemaVersion(), "base", element, "deviceId", entry.getDeviceId());
      G2sDomBuilder.attachAttribute(getSchemaVersion(), "base", element, "transactionId", entry.getTransactionId());
      G2sDomBuilder.attachAttribute(getSchemaVersion(), "base", element, "pkgId", entry.getPackageId());
      G2sDomBuilder.attachAttribute(getSchemaVersion(), "base", element, "pkgState", entry.getPackageState());
      G2sDomBuilder.attachAttribute(getSchemaVersion(), "base", element, "transferId", entry.getTransferId());
      G2sDomBuilder.attachAttribute(getSchemaVersion(), "base", element, "transferState", entry.getTransferState());
      G2sDomBuilder.attachAttribute(getSchemaVersion(), "base", element, "transferException", entry.getTransferException());
      G2sDomBuilder.attachAttribute(getSchemaVersion(), "base", element, "activityType", entry.getPackageActivity());
      G2sDomBuilder.attachAttribute(getSchemaVersion(), "base", element, "activityDateTime", entry.getActivityDateTime());
      G2sDomBuilder.attachAttribute(getSchemaVersion(), "base", element, "initiatedByHost", entry.isInitiatedByHost());
      G2sDomBuilder.attachAttribute(getSchemaVersion(), "base", element, "reasonCode", entry.getReasonCode());
      return element;
    } catch (final RuntimeException e) {
      throw new AbstractDeviceException(e);
    }
  }
}
