/*
 * Adapts the library VoucherDevice to the GTK vendor schema and adds a single GTK event. Every
 * constructor path checks that the schema version reports vendor GTK, then registers that event.
 * The descriptor form gets both the check and the event through the device-id form before copying
 * descriptor data. The element form has to call registerEvents itself.
 */
package com.dravidor.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.DeviceEventDefinition;
import com.radblue.gsa.g2s.devices.VoucherDevice;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class GTKVoucherDevice extends VoucherDevice {

    public static final String EVENT_GTK_VCE200 = "GTK_VCE200";

    public GTKVoucherDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
        super(schemaVersion, logger, deviceId, host);
        // Validate.isTrue throws IllegalArgumentException for a non-GTK schema, so the GTK event
        // is only registered for GTK schemas.
        Validate.isTrue(schemaVersion.isVendor("GTK"));

        registerEvents();
    }

    public GTKVoucherDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final G2sDeviceDescriptor descriptor, final Host host) {
        this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
        // The vendor check and the event are already in place through this(...) before the
        // descriptor data is copied.
        copyFromDescriptor(descriptor);
    }

    public GTKVoucherDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
        super(schemaVersion, logger, host, element);
        Validate.isTrue(schemaVersion.isVendor("GTK"));

        registerEvents();
    }

    @Override
    public void configure(final Element element, final String egmUrl) throws G2SMessageValidationException {
        // Passes straight through to the inherited configure.
        super.configure(element, egmUrl);
    }

    private void registerEvents() {
        // GTK_VCE200 is registered with the no-payload constant, so the event carries neither
        // meter nor log data.
        addEvent(new VoucherDeviceEvent(EVENT_GTK_VCE200, DeviceEventDefinition.PAYLOAD_NONE));
    }
}
