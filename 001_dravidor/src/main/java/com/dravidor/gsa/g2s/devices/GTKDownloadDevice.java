/*
 * Adds four GTK download events to the download device for GTK schema versions. The id and XML
 * constructors each validate the vendor and then call registerEvents. The descriptor constructor
 * chains to the id constructor before copying descriptor data, so every construction path
 * registers the events exactly once.
 */
package com.dravidor.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.DeviceEventDefinition;
import com.radblue.gsa.g2s.devices.DownloadDevice;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class GTKDownloadDevice extends DownloadDevice {

    public static final String EVENT_GTK_DLE400 = "GTK_DLE400";
    public static final String EVENT_GTK_DLE401 = "GTK_DLE401";
    public static final String EVENT_GTK_DLE402 = "GTK_DLE402";
    public static final String EVENT_GTK_DLE403 = "GTK_DLE403";

    public GTKDownloadDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId,
            final Host host) {
        super(schemaVersion, logger, deviceId, host);
        // Throws IllegalArgumentException before any events are registered when the version is not
        // GTK's.
        Validate.isTrue(schemaVersion.isVendor("GTK"));

        registerEvents();
    }

    public GTKDownloadDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger,
            final G2sDeviceDescriptor descriptor, final Host host) {
        this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
        copyFromDescriptor(descriptor);
    }

    public GTKDownloadDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element root) {
        // The base constructor consumes root first, and validation follows.
        super(schemaVersion, logger, host, root);
        Validate.isTrue(schemaVersion.isVendor("GTK"));

        registerEvents();
    }

    @Override
    public void configure(final Element root, final String egmUrl) throws G2SMessageValidationException {
        // Delegates unchanged to the inherited configure.
        super.configure(root, egmUrl);

    }

    private void registerEvents() {
        // All four events use the log payload and the same "PACKAGE" argument and differ only in
        // event code; a new event added here needs its own constant above.
        addEvent(new DownloadDevice.DownloadDeviceEvent(EVENT_GTK_DLE400, DeviceEventDefinition.PAYLOAD_LOGS, "PACKAGE"));
        addEvent(new DownloadDevice.DownloadDeviceEvent(EVENT_GTK_DLE401, DeviceEventDefinition.PAYLOAD_LOGS, "PACKAGE"));
        addEvent(new DownloadDevice.DownloadDeviceEvent(EVENT_GTK_DLE402, DeviceEventDefinition.PAYLOAD_LOGS, "PACKAGE"));
        addEvent(new DownloadDevice.DownloadDeviceEvent(EVENT_GTK_DLE403, DeviceEventDefinition.PAYLOAD_LOGS, "PACKAGE"));
    }
}
