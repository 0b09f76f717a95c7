/*
 * Adapts the library WATDevice to the GTK vendor schema and adds no behaviour of its own. Every
 * constructor path checks that the schema version reports vendor GTK and throws
 * IllegalArgumentException if it does not. The descriptor form gets that check through the
 * device-id form and then copies descriptor data. The element form lets the base class read the
 * XML element before the check.
 */
package com.dravidor.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.WATDevice;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class GTKWATDevice extends WATDevice {

    public GTKWATDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
        super(schemaVersion, logger, deviceId, host);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    public GTKWATDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final G2sDeviceDescriptor descriptor, final Host host) {
        this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
        // Runs after this(...) has validated the vendor, so a non-GTK schema fails before anything
        // is copied.
        copyFromDescriptor(descriptor);
    }

    public GTKWATDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
        super(schemaVersion, logger, host, element);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    @Override
    public void configure(final Element element, final String egmUrl) throws G2SMessageValidationException {
        // Passes straight through to the inherited configure.
        super.configure(element, egmUrl);
    }

}
