/*
 * Restricts the comm config device to GTK schema versions and otherwise keeps the base behaviour;
 * it registers no events of its own. The descriptor constructor chains through the id constructor,
 * so validation happens before copyFromDescriptor.
 */
package com.dravidor.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.CommConfigDevice;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class GTKCommConfigDevice extends CommConfigDevice {

    public GTKCommConfigDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId,
            final Host host) {
        super(schemaVersion, logger, deviceId, host);
        // Fails with IllegalArgumentException for a non-GTK schema version.
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    public GTKCommConfigDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger,
            final G2sDeviceDescriptor descriptor, final Host host) {
        this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
        copyFromDescriptor(descriptor);
    }

    public GTKCommConfigDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host,
            final Element root) {
        // Base construction from root comes before the vendor check, since super must be called
        // first.
        super(schemaVersion, logger, host, root);

        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    @Override
    public void configure(final Element root, final String egmUrl) throws G2SMessageValidationException {
        // Only delegates, so configuration is exactly the inherited one.
        super.configure(root, egmUrl);
    }

}
