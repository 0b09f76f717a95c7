/*
 * Extends the library note acceptor for the GTK vendor schema. Construction first checks the
 * vendor and then registers six GTK-specific device events. NoteAcceptorNotesAcceptedList turns
 * GTK log entries into fast event-report data or XML elements. Two lookups read GTK third-party
 * parameters: the time to live and whether the host authorises notes. The descriptor constructor
 * delegates to the device-id constructor, so the check and the events are both in place before
 * copyFromDescriptor runs.
 */
package com.dravidor.gsa.g2s.devices;

import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorNotesAcceptedList;
import com.dravidor.gsa.g2s.datamodel.bindings.noteacceptor.GtkNoteAcceptorDeviceLogEntry;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReportFast;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.enums.MeterGroup;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.DeviceEventDefinition;
import com.radblue.gsa.g2s.devices.NoteAcceptorDevice;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class GTKNoteAcceptorDevice extends NoteAcceptorDevice {

	/**
	 * registerEvents adds one event for each of these six codes, and of them only GTK_NAE203
	 * carries meter references.
	 */
	public static final String EVENT_GTK_NAE201 = "GTK_NAE201";
	public static final String EVENT_GTK_NAE202 = "GTK_NAE202";
	public static final String EVENT_GTK_NAE203 = "GTK_NAE203";
	public static final String EVENT_GTK_NAE204 = "GTK_NAE204";
	public static final String EVENT_GTK_NAE205 = "GTK_NAE205";
	public static final String EVENT_GTK_NAE206 = "GTK_NAE206";

	public GTKNoteAcceptorDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
		super(schemaVersion, logger, deviceId, host);
		// A non-GTK schema throws IllegalArgumentException here, so registerEvents only runs once
		// the vendor is known to be GTK.
		Validate.isTrue(schemaVersion.isVendor("GTK"));

		registerEvents();
	}

	public GTKNoteAcceptorDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final G2sDeviceDescriptor descriptor, final Host host) {
		// The vendor check and event registration both happen inside this(...), before the
		// descriptor's data is copied over.
		this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
		copyFromDescriptor(descriptor);
	}

	public GTKNoteAcceptorDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
		// This path builds from an XML element in the base class rather than through this(...), so
		// it has to register the events itself.
		super(schemaVersion, logger, host, element);
		Validate.isTrue(schemaVersion.isVendor("GTK"));

		registerEvents();
	}

	@Override
	public void configure(final Element element, final String egmUrl) throws G2SMessageValidationException {
		super.configure(element, egmUrl);
	}

	/**
	 * The entry must be a GtkNoteAcceptorDeviceLogEntry; any other G2sLogEntry subtype fails the
	 * cast with ClassCastException. The current schema version and this device are passed along
	 * with the entry.
	 */
	public EventHandlerEventReportFast.FastTransactionInfo getFastTransactionInfo(final G2sLogEntry logEntry) {
		return NoteAcceptorNotesAcceptedList.generateFastLogEntry(getSchemaVersion(), this, (GtkNoteAcceptorDeviceLogEntry) logEntry);
	}

	/**
	 * Follows the same cast rule as getFastTransactionInfo, and wraps any validation failure in
	 * the device-level AbstractDeviceException so callers handle a single exception type.
	 */
	public Element getLogEntryElement(final G2sLogEntry logEntry) throws AbstractDevice.AbstractDeviceException {
		try {
			return NoteAcceptorNotesAcceptedList.generateLogEntry(getSchemaVersion(), (GtkNoteAcceptorDeviceLogEntry) logEntry);
		} catch (G2SMessageValidationException e) {
			throw new AbstractDevice.AbstractDeviceException(e);
		}
	}

	@Override
	public long getTimeToLive() {
		// Looks up GTK_timeToLive among the GTK protocol parameters under the note acceptor
		// options, with the inherited time to live passed as the default.
		return getThirdPartyParamIdValue("GTK_noteAcceptorOptions", "GTK_protocolOptions", "GTK_protocolParams", "GTK_timeToLive", super.getTimeToLive());
	}

	public boolean isGTKHostAuthorizesNotes() {
		// A non-GTK schema gives false without any lookup. Otherwise GTK_hostAuthorizesNotes is
		// read, with false passed as the default.
		if (getSchemaVersion().isVendor("GTK")) {
			return getThirdPartyParamIdValue("GTK_noteAcceptorOptions", "GTK_noteAcceptorOptions", "GTK_noteAcceptorParams", "GTK_hostAuthorizesNotes", false);
		} else {
			return false;
		}
	}

	private void registerEvents() {
		// NAE201 and NAE202, like NAE204 and NAE205 below, carry only log payloads.
		addEvent(new NoteAcceptorDeviceEvent(EVENT_GTK_NAE201, DeviceEventDefinition.PAYLOAD_LOGS));
		addEvent(new NoteAcceptorDeviceEvent(EVENT_GTK_NAE202, DeviceEventDefinition.PAYLOAD_LOGS));

		// NAE203 reports six note acceptor currency meters: the amount and the count for currency
		// in, currency to drop and currency to dispense.
		final DeviceEventDefinition.MeterReference[] gtkNAE203MeterReferences = {
				new DeviceEventDefinition.MeterReference(DeviceClass.NOTE_ACCEPTOR, MeterGroup.CURRENCY, "G2S_currencyInAmt"),
				new DeviceEventDefinition.MeterReference(DeviceClass.NOTE_ACCEPTOR, MeterGroup.CURRENCY, "G2S_currencyInCnt"),
				new DeviceEventDefinition.MeterReference(DeviceClass.NOTE_ACCEPTOR, MeterGroup.CURRENCY, "G2S_currencyToDropAmt"),
				new DeviceEventDefinition.MeterReference(DeviceClass.NOTE_ACCEPTOR, MeterGroup.CURRENCY, "G2S_currencyToDropCnt"),
				new DeviceEventDefinition.MeterReference(DeviceClass.NOTE_ACCEPTOR, MeterGroup.CURRENCY, "G2S_currencyToDispAmt"),
				new DeviceEventDefinition.MeterReference(DeviceClass.NOTE_ACCEPTOR, MeterGroup.CURRENCY, "G2S_currencyToDispCnt")
		};

		// The cabinet is named as an associated device, so NAE203 also carries the cabinet's
		// G2S_playerCashableAmt meter.
		final DeviceEventDefinition.AssociatedDevice[] gtkNAE203AssociatedDevices = {
				new DeviceEventDefinition.AssociatedDevice(DeviceClass.CABINET, DeviceEventDefinition.PAYLOAD_METERS, new DeviceEventDefinition.MeterReference[] {
						new DeviceEventDefinition.MeterReference(DeviceClass.CABINET, MeterGroup.CURRENCY, "G2S_playerCashableAmt") })
		};

		// The combined meters-and-logs payload sends the meter references above together with log
		// data.
		addEvent(new NoteAcceptorDeviceEvent(EVENT_GTK_NAE203, DeviceEventDefinition.PAYLOAD_METERS_LOGS, gtkNAE203MeterReferences, gtkNAE203AssociatedDevices));
		addEvent(new NoteAcceptorDeviceEvent(EVENT_GTK_NAE204, DeviceEventDefinition.PAYLOAD_LOGS));
		addEvent(new NoteAcceptorDeviceEvent(EVENT_GTK_NAE205, DeviceEventDefinition.PAYLOAD_LOGS));
		// NAE206 is the only one of the six registered without a payload argument.
		addEvent(new NoteAcceptorDeviceEvent(EVENT_GTK_NAE206));
	}
}
