/*
 * Limits the event handler device to GTK schema versions without adding behaviour. Its four
 * constructors build it from an explicit id, from a descriptor copied after construction, from the
 * host alone, or from a descriptor passed straight to the base class. All but the last route
 * through the id constructor for the vendor check.
 */
package com.dravidor.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.EventHandlerDevice;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/**
 * The event handler device handles any commands that deal with general/EGM gaming system-related events.
 */
public class GTKEventHandlerDevice extends EventHandlerDevice {

    public GTKEventHandlerDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId,
            final Host host) {
        super(schemaVersion, logger, deviceId, host);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    public GTKEventHandlerDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger,
            final G2sDeviceDescriptor descriptor, final Host host) {
        this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
        // Copies descriptor values only after this(...) has validated the vendor.
        copyFromDescriptor(descriptor);
    }

    public GTKEventHandlerDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host) {
        // Derives the device id from the host id, so a host with id 5 is given device id 5.
        this(schemaVersion, logger, DeviceId.getInstance(host.getHostId()), host);
    }

    public GTKEventHandlerDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host,
            final G2sDeviceDescriptor descriptor) {
        // Unlike the (descriptor, host) overload, this one hands the descriptor to the base class
        // and does not call copyFromDescriptor.
        super(schemaVersion, logger, host, descriptor);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    @Override
    public void configure(final Element root, final String egmUrl) throws G2SMessageValidationException {
        super.configure(root, egmUrl);
    }

}
