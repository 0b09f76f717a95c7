package com.dravidor.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.BonusDevice;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/**
 * GSA implementation of the Bonus device with vendor extensions.
 *
 * This version of the bonus device never registers with the message bus.
 */

public class GTKBonusDevice extends BonusDevice {
    /**
     * Every constructor requires a GTK-vendor schema. Validate.isTrue throws
     * IllegalArgumentException otherwise, after the base constructor has already run.
     */
    public GTKBonusDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId,
            final Host host) {
        super(schemaVersion, logger, deviceId, host);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    public GTKBonusDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger,
            final G2sDeviceDescriptor descriptor, final Host host) {
        // The id comes from the descriptor first, and the remaining descriptor state is then
        // copied onto the built device.
        this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
        copyFromDescriptor(descriptor);
    }

    public GTKBonusDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host,
            final Element root) {
        super(schemaVersion, logger, host, root);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    @Override
    public void configure(final Element root, final String egmUrl) throws G2SMessageValidationException {
        // Delegates unchanged, so element validation is the base bonus device's.
        super.configure(root, egmUrl);
    }

    /**
     * Keeps bonus devices from registering with the message bus.
     * 
     * @param host the host
     */
    protected void registerWithMessageBus(final Host host) {
        // Purposely do not let this device register with the message bus.
    }
}
