/*
 * Adapts the library MetersDevice to the GTK vendor schema and adds no meter behaviour of its own.
 * Every constructor path checks that the schema version reports vendor GTK; Validate.isTrue throws
 * IllegalArgumentException when it does not. The descriptor and host-only forms go through the
 * device-id form, so they get the same check. The descriptor form then copies descriptor data only
 * after the check has passed.
 */
package com.dravidor.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.MetersDevice;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class GTKMetersDevice extends MetersDevice {

    public GTKMetersDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
        super(schemaVersion, logger, deviceId, host);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    public GTKMetersDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final G2sDeviceDescriptor descriptor, final Host host) {
        // The device is built and validated before copyFromDescriptor runs, so a non-GTK schema
        // fails before any descriptor data is copied.
        this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
        copyFromDescriptor(descriptor);
    }

    public GTKMetersDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host) {
        // The device id comes from the host's own id, so this form needs no separate device
        // number.
        this(schemaVersion, logger, DeviceId.getInstance(host.getHostId()), host);
    }

    public GTKMetersDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final G2sDeviceDescriptor descriptor) {
        super(schemaVersion, logger, host, descriptor);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    @Override
    public void configure(final Element element, final String egmUrl) throws G2SMessageValidationException {
        // Passes the element and egmUrl straight to the inherited configure.
        super.configure(element, egmUrl);
    }

}
