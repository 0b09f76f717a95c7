/*
 * Adapts the library ProgressiveDevice to the GTK vendor schema and adds no progressive behaviour
 * of its own. Only the element constructor checks that the schema version reports vendor GTK,
 * throwing IllegalArgumentException if it does not. The device-id constructor, and the descriptor
 * constructor that delegates to it, accept any schema version.
 */
package com.dravidor.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.ProgressiveDevice;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class GTKProgressiveDevice extends ProgressiveDevice {

    public GTKProgressiveDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
        // No vendor check is made here, so this form and the descriptor form accept a non-GTK
        // schema.
        super(schemaVersion, logger, deviceId, host);
    }

    public GTKProgressiveDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final G2sDeviceDescriptor descriptor, final Host host) {
        this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
        copyFromDescriptor(descriptor);
    }

    public GTKProgressiveDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
        super(schemaVersion, logger, host, element);
        // The base class parses the element before this check runs.
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    @Override
    public void configure(final Element element, final String egmUrl) throws G2SMessageValidationException {
        // Passes straight through to the inherited configure.
        super.configure(element, egmUrl);
    }
}
