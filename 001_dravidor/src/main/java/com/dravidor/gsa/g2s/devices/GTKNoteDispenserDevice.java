/*
 * Adapts the library NoteDispenserDevice to the GTK vendor schema and adds no behaviour of its
 * own. Every constructor path checks that the schema version reports vendor GTK and throws
 * IllegalArgumentException if it does not. The descriptor form passes that check through the
 * device-id form before copying descriptor data. The element form lets the base class read the XML
 * element first and checks the vendor afterwards.
 */
package com.dravidor.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.NoteDispenserDevice;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class GTKNoteDispenserDevice extends NoteDispenserDevice {

    public GTKNoteDispenserDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
        super(schemaVersion, logger, deviceId, host);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    public GTKNoteDispenserDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final G2sDeviceDescriptor descriptor, final Host host) {
        this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
        copyFromDescriptor(descriptor);
    }

    public GTKNoteDispenserDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
        // The base class reads the element before the vendor check, so a non-GTK schema fails only
        // after that parsing.
        super(schemaVersion, logger, host, element);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    @Override
    public void configure(final Element element, final String egmUrl) throws G2SMessageValidationException {
        // Passes straight through to the inherited configure.
        super.configure(element, egmUrl);
    }

}
