/*
 * Adds GTK vendor handling to the central device. Each constructor that builds state itself
 * refuses schema versions whose isVendor("GTK") check fails and registers one extra event. The
 * descriptor constructor reuses that path and then copies descriptor data. Log entries become fast
 * event-report data or an XML element through static helpers, each given this device's schema
 * version.
 */
package com.dravidor.gsa.g2s.devices;

import com.dravidor.gsa.g2s.commands.central.CentralCentralLogList;
import com.radblue.gsa.g2s.commands.central.CentralCentralLogListSkeleton;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReportFast;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.central.CentralLogEntry;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.CentralDevice;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class GTKCentralDevice extends CentralDevice {

    /**
     * Event code registered by createEvents, so raising the event with this constant matches the
     * registered definition.
     */
    public static final String EVENT_GTK_CLE101 = "GTK_CLE101";

    public GTKCentralDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId,
            final Host host) {
        super(schemaVersion, logger, deviceId, host);
        // Validate.isTrue throws IllegalArgumentException when the check fails, so a non-GTK
        // schema version aborts construction after the base class is already set up.
        Validate.isTrue(schemaVersion.isVendor("GTK"));
        createEvents();
    }

    public GTKCentralDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger,
            final G2sDeviceDescriptor descriptor, final Host host) {
        // Delegates to the id constructor so the vendor check and event registration run first;
        // copyFromDescriptor then overlays descriptor settings on the built device.
        this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
        copyFromDescriptor(descriptor);
    }

    public GTKCentralDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host,
            final Element root) {
        // The base constructor reads root before the vendor check can run, because Java requires
        // super to come first.
        super(schemaVersion, logger, host, root);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
        createEvents();
    }

    @Override
    public void configure(final Element root, final String egmUrl) throws G2SMessageValidationException {
        super.configure(root, egmUrl);

    }

    public EventHandlerEventReportFast.FastTransactionInfo getFastTransactionInfo(final G2sLogEntry logEntry) {
        // The cast makes a CentralLogEntry a precondition; any other G2sLogEntry subtype raises
        // ClassCastException.
        return CentralCentralLogList.generateFastLogEntry(getSchemaVersion(), this, (CentralLogEntry) logEntry);
    }

    public Element getLogEntryElement(final G2sLogEntry logEntry) throws AbstractDevice.AbstractDeviceException {
        try {
            return CentralCentralLogListSkeleton.generateLogEntry(getSchemaVersion(), (CentralLogEntry) logEntry);
        } catch (final G2SMessageValidationException e) {
            throw new AbstractDevice.AbstractDeviceException(e);
        }
    }

    private void createEvents() {
        addEvent(new CentralDevice.CentralDeviceEvent(EVENT_GTK_CLE101));
    }
}
