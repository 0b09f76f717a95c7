// Stand-in for the base toolkit (not in the repo, not served): reports a simulated EGM's device events to the host, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm;

import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReportFast;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.GenericEgmLog;
import com.radblue.gsa.g2s.datamodel.bindings.eventhandler.EventHandlerDeviceEventSubscription;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.DeviceEventDefinition;
import com.radblue.gsa.g2s.devices.EventHandlerDevice;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicLong;

import uber.prime.logger.ModernLogger;
import uber.prime.types.UberStringBuilder;
import uber.prime.utils.DateUtil;

/**
 * An event of a device is reported with eventHandler.eventReport to the host. When the event carries the device's
 * log, the report's transactionList holds the log entry of the given transaction (by default the latest entry) in
 * its fast XML form, taken from the log that mapEventToLog names for the device class.
 */
public class EventProcessorFast {
  private static final AtomicLong EVENT_IDS = new AtomicLong();

  private final EventProcessorSource source;
  private final ModernLogger logger;

  public EventProcessorFast(final EventProcessorSource source) {
    this.source = source;
    this.logger = new ModernLogger("egm." + source.getEgmId() + ".events");
  }

  public EventProcessorSource getSource() {
    return source;
  }

  /** Reports the event; returns the report's XML, or null when the device has no such event. */
  public String generateEvent(final AbstractDevice device, final String eventCode, final AbstractDevice[] associated,
      final long transactionId) {
    final DeviceEventDefinition definition = device.getEvent(eventCode);
    if (definition == null) {
      logger.warnf("%s has no event %s", device, eventCode);
      return null;
    }
    final EventHandlerDevice eventHandler = source.getDeviceManager().getFirstDevice(EventHandlerDevice.class);
    final EventHandlerEventReportFastImpl payload = createEventPayload(device, eventHandler, associated,
        transactionId, EVENT_IDS.incrementAndGet(), definition,
        new EventHandlerDeviceEventSubscription(eventCode, true), DateUtil.newInstance());
    final String xml = payload.toXml();
    logger.infof("Event %s of %s", eventCode, device);
    source.transmitClassElement(xml);
    return xml;
  }

  protected EventHandlerEventReportFastImpl createEventPayload(final AbstractDevice sourceDevice,
      final EventHandlerDevice eventHandler, final AbstractDevice[] associatedDevices, final long transactionId,
      final long eventId, final DeviceEventDefinition deviceEvent,
      final EventHandlerDeviceEventSubscription matchedSubscription, final Calendar eventDateTime) {
    return new EventHandlerEventReportFastImpl(this, sourceDevice, deviceEvent, matchedSubscription, eventHandler,
        associatedDevices, transactionId, eventId, eventDateTime);
  }

  /** One event report, written as the fast XML text of an eventHandler class element. */
  public static class EventHandlerEventReportFastImpl {
    private final EventProcessorFast processor;
    private final AbstractDevice device;
    private final DeviceEventDefinition definition;
    private final EventHandlerDeviceEventSubscription subscription;
    private final EventHandlerDevice eventHandler;
    private final AbstractDevice[] associated;
    private final long transactionId;
    private final long eventId;
    private final Calendar dateTime;

    public EventHandlerEventReportFastImpl(final EventProcessorFast processor, final AbstractDevice device,
        final DeviceEventDefinition definition, final EventHandlerDeviceEventSubscription subscription,
        final EventHandlerDevice eventHandler, final AbstractDevice[] associated, final long transactionIdFilter,
        final long eventId, final Calendar dateTime) {
      this.processor = processor;
      this.device = device;
      this.definition = definition;
      this.subscription = subscription;
      this.eventHandler = eventHandler;
      this.associated = associated == null ? new AbstractDevice[0] : associated;
      this.transactionId = transactionIdFilter;
      this.eventId = eventId;
      this.dateTime = dateTime;
    }

    /** The log that holds the device class's entries for an event; null when there is none. */
    protected GenericEgmLog<? extends G2sLogEntry> mapEventToLog(final EventProcessorSource src,
        final DeviceClass deviceClass, final String logName) {
      if (deviceClass.equals(DeviceClass.CENTRAL)) {
        return src.getLogManager().getCentralLog();
      }
      if (deviceClass.equals(DeviceClass.NOTE_ACCEPTOR)) {
        return src.getLogManager().getNoteAcceptorLog();
      }
      if (deviceClass.equals(DeviceClass.DOWNLOAD)) {
        return src.getLogManager().getDownloadPackageLog();
      }
      return null;
    }

    private String transaction(final AbstractDevice owner) {
      if (!subscription.isSendTransaction()) {
        return "";
      }
      final GenericEgmLog<? extends G2sLogEntry> log =
          mapEventToLog(processor.getSource(), owner.getDeviceClass(), definition.getLogName());
      final G2sLogEntry entry = log == null ? null
          : transactionId == 0 ? log.getLatest() : log.getByTransactionId(transactionId);
      final EventHandlerEventReportFast.FastTransactionInfo info = entry == null ? null
          : owner.getFastTransactionInfo(entry);
      return info == null ? "" : info.getXmlContent().toString();
    }

    public String toXml() {
      final G2SSchemaVersion schema = processor.getSource().getSchemaVersion();
      final String g2s = schema.getNamespace("base").getNamespaceURI();
      final UberStringBuilder text = new UberStringBuilder();
      text.printf("<G:eventHandler xmlns:G=\"%s\" G:deviceId=\"%d\">", g2s,
          eventHandler == null ? 1L : eventHandler.getDeviceId().getValue());
      text.printf("<G:eventReport G:deviceClass=\"%s\" G:deviceId=\"%d\" G:eventCode=\"%s\" G:eventText=\"%s\""
          + " G:eventId=\"%d\" G:eventDateTime=\"%s\" G:transactionId=\"%d\">", device.getDeviceClass().getFacet(),
          device.getDeviceId().getValue(), definition.getEventCode(), definition.getEventCode(), eventId,
          DateUtil.formatXML(dateTime), transactionId);
      final StringBuilder transactions = new StringBuilder();
      if (definition.hasLogPayload()) {
        transactions.append(transaction(device));
      }
      for (final AbstractDevice other : associated) {
        transactions.append(transaction(other));
      }
      if (transactions.length() > 0) {
        text.append("<G:transactionList>").append(transactions).append("</G:transactionList>");
      }
      return text.append("</G:eventReport></G:eventHandler>").toString();
    }

    public AbstractDevice getDevice() {
      return device;
    }

    public long getEventId() {
      return eventId;
    }
  }
}
