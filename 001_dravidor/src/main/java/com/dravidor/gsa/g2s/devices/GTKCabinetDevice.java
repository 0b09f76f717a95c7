/*
 * Cabinet device for the GTK schema that adds thirteen GTK event codes, holds a disabling event
 * code and text plus a master reset request id, and installs a status object that exposes the
 * disabling fields. Every constructor rejects a schema version whose vendor is not GTK and
 * registers the added events. Only the device-id constructor removes GTK_CBE008 to GTK_CBE012, and
 * only the element constructor requires an operating-hours entry. The disabling fields live on the
 * device, and the inner status class reads and writes them through package-private accessors.
 */
package com.dravidor.gsa.g2s.devices;

import com.dravidor.gsa.g2s.commands.cabinet.CabinetHostCashoutLogList;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetCashableCreditMeterAmount;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetDeviceStatus;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetHostCashoutLogEntry;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReportFast;
import com.radblue.gsa.g2s.common.gui.modelviewer.DMVPropertyAnnotation;
import com.radblue.gsa.g2s.common.gui.modelviewer.DMVPropertyObject;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;
import com.radblue.gsa.g2s.devices.CabinetDevice;
import com.radblue.gsa.g2s.devices.DeviceEventDefinition;
import com.radblue.gsa.g2s.devices.cabinet.CabinetDeviceStatusWriteImpl;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/**
 * GTK version of the {@linkplain CabinetDevice cabinet device} with extensions.
 *
 */
public class GTKCabinetDevice extends CabinetDevice {

	/**
	 * Codes 500 to 512 are all registered by addEvents; only 500, 501 and 502 are registered with
	 * a log payload.
	 */
	public static final String EVENT_GTK_CBE500 = "GTK_CBE500";
	public static final String EVENT_GTK_CBE501 = "GTK_CBE501";
	public static final String EVENT_GTK_CBE502 = "GTK_CBE502";
	public static final String EVENT_GTK_CBE503 = "GTK_CBE503";
	public static final String EVENT_GTK_CBE504 = "GTK_CBE504";
	public static final String EVENT_GTK_CBE505 = "GTK_CBE505";
	public static final String EVENT_GTK_CBE506 = "GTK_CBE506";
	public static final String EVENT_GTK_CBE507 = "GTK_CBE507";
	public static final String EVENT_GTK_CBE508 = "GTK_CBE508";
	public static final String EVENT_GTK_CBE509 = "GTK_CBE509";
	public static final String EVENT_GTK_CBE510 = "GTK_CBE510";
	public static final String EVENT_GTK_CBE511 = "GTK_CBE511";
	public static final String EVENT_GTK_CBE512 = "GTK_CBE512";

	/**
	 * Holds G2S_none and empty text until a status update copies new values in.
	 */
	private String disablingEventCode = "G2S_none";
	private String disablingEventText = "";

	/**
	 * volatile so that an id saved on one thread is seen by getters on another; it reads 0 until
	 * setMasterResetRequestId is called.
	 */
	private volatile long masterResetRequestId;

	public GTKCabinetDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId,
			final Host host) {

		super(schemaVersion, logger, deviceId, host);
		Validate.isTrue(schemaVersion.isVendor("GTK"));

		// These five codes are removed before the GTK codes are added; the initializer and element
		// constructors skip this step.
		removeEvent("GTK_CBE008");
		removeEvent("GTK_CBE009");
		removeEvent("GTK_CBE010");
		removeEvent("GTK_CBE011");
		removeEvent("GTK_CBE012");

		addEvents();
	}

	public GTKCabinetDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId,
			final Host host, final CabinetDeviceInitializer initializer) {
		super(schemaVersion, logger, deviceId, host, initializer);
		Validate.isTrue(schemaVersion.isVendor("GTK"));
		addEvents();
		copyRadBlueItemToThirdPartyItem();
	}


	public GTKCabinetDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger,
			final G2sDeviceDescriptor descriptor, final Host host) {
		// Chaining through the device-id constructor applies the vendor check and event changes
		// before copyFromDescriptor overwrites fields from the descriptor.
		this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
		copyFromDescriptor(descriptor);
	}

	public GTKCabinetDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host,
			final Element root, final String egmUrl) throws G2SMessageValidationException {
		super(schemaVersion, logger, host, root);

		Validate.isTrue(schemaVersion.isVendor("GTK"));
		addEvents();

		// Runs after the superclass has parsed the element, so a cabinet element with no
		// operating-hours entry fails here with the EGM URL in the exception.
		if (this.getOperatingHours().isEmpty()) {
			throw new G2SMessageValidationException(egmUrl, "In GTK mode, cabinet device must have at least one edm:operating-hours-entry");
		}
	}

	/**
	 * Populates a FastTransactionInfo from the given log entry, which must be a
	 * GtkCabinetHostCashoutLogEntry.
	 *
	 * @return The populated FastTransactionInfo
	 */
	public EventHandlerEventReportFast.FastTransactionInfo getFastTransactionInfo(final G2sLogEntry logEntry) {
		// The cast throws ClassCastException for any entry that is not a
		// GtkCabinetHostCashoutLogEntry.
		return CabinetHostCashoutLogList.generateFastLogEntry(getSchemaVersion(), this, (GtkCabinetHostCashoutLogEntry) logEntry);
	}

	/**
	 * Gets the master reset request id saved for this device.
	 *
	 * @return The saved id, or 0 if none has been saved
	 */
	public long getMasterResetRequestId() {
		return this.masterResetRequestId;
	}

	/**
	 * Saves the master reset request id for later retrieval.
	 *
	 * @param masterResetRequestId The id
	 */
	public void setMasterResetRequestId(final long masterResetRequestId) {
		this.masterResetRequestId = masterResetRequestId;
	}

	public void update(final GtkCabinetCashableCreditMeterAmount command) {
		// Repeats the vendor check because this can be called on a device long after construction.
		Validate.isTrue(this.getSchemaVersion().isVendor("GTK"));
		this.setCashableCreditMeter(command.getHostCashableAmount());
	}

	protected void createStatus() {
		// The new status registers this device as a listener, so the device is notified of changes
		// made through it.
		this.setStatus(new GtkCabinetDeviceStatusImpl(this));
		this.getStatus().addListener(this);
	}

	/**
	 * Package-private so the inner status class and other code in this package can reach the
	 * fields without a public setter.
	 */
	String getDisablingEventCode() {
		return this.disablingEventCode;
	}

	String getDisablingEventText() {
		return this.disablingEventText;
	}

	void setDisablingEventCode(final String disablingEventCode) {
		this.disablingEventCode = disablingEventCode;
	}

	void setDisablingEventText(final String disablingEventText) {
		this.disablingEventText = disablingEventText;
	}

	private void addEvents() {
		// Registration runs in this order on every construction path, so the thirteen codes are
		// present whichever constructor was used.
		this.addEvent(new CabinetDeviceEvent(EVENT_GTK_CBE500, DeviceEventDefinition.PAYLOAD_LOGS));
		this.addEvent(new CabinetDeviceEvent(EVENT_GTK_CBE501, DeviceEventDefinition.PAYLOAD_LOGS));
		this.addEvent(new CabinetDeviceEvent(EVENT_GTK_CBE502, DeviceEventDefinition.PAYLOAD_LOGS));
		this.addEvent(new CabinetDeviceEvent(EVENT_GTK_CBE503));
		this.addEvent(new CabinetDeviceEvent(EVENT_GTK_CBE504));
		this.addEvent(new CabinetDeviceEvent(EVENT_GTK_CBE505));
		this.addEvent(new CabinetDeviceEvent(EVENT_GTK_CBE506));
		this.addEvent(new CabinetDeviceEvent(EVENT_GTK_CBE507));
		this.addEvent(new CabinetDeviceEvent(EVENT_GTK_CBE508));
		this.addEvent(new CabinetDeviceEvent(EVENT_GTK_CBE509));
		this.addEvent(new CabinetDeviceEvent(EVENT_GTK_CBE510));
		this.addEvent(new CabinetDeviceEvent(EVENT_GTK_CBE511));
		this.addEvent(new CabinetDeviceEvent(EVENT_GTK_CBE512));
	}

	/**
	 * Non-static inner class: each status is tied to one device and keeps no copy of the disabling
	 * fields, so reads always return the device's current values.
	 */
	public class GtkCabinetDeviceStatusImpl
			extends CabinetDeviceStatusWriteImpl
			implements GtkCabinetDeviceStatus, DMVPropertyObject {

		GtkCabinetDeviceStatusImpl(final GTKCabinetDevice cabinetDevice) {
			super(cabinetDevice);
		}

		@Override
		@DMVPropertyAnnotation(node="disablingEventCode",name="Disabling Event Code")
		public String
		getDisablingEventCode()
		{
			return GTKCabinetDevice.this.getDisablingEventCode();
		}

		@Override
		@DMVPropertyAnnotation(node="disablingEventText",name="Disabling Event Text")
		public String
		getDisablingEventText()
		{
			return GTKCabinetDevice.this.getDisablingEventText();
		}

		@Override
		public String
		toString()
		{
			return "GtkCabinetDeviceStatusImpl()";
		}


		public void
		update(final GtkCabinetDeviceStatus newStatus)
		{
			// Both values are copied onto the device, replacing the G2S_none default and the empty
			// text.
			GTKCabinetDevice.this.setDisablingEventCode(newStatus.getDisablingEventCode());
			GTKCabinetDevice.this.setDisablingEventText(newStatus.getDisablingEventText());
		}
	}
}
