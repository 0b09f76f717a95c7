/*
 * Adapts the library OptionConfigDevice to the GTK vendor schema and changes one setting. Every
 * constructor path checks that the schema version reports vendor GTK; Validate.isTrue throws
 * IllegalArgumentException if it does not. The descriptor and host-only forms go through the
 * device-id form. The time to live is read from a GTK third-party parameter, with the inherited
 * value used as the default.
 */
package com.dravidor.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.OptionConfigDevice;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class GTKOptionConfigDevice extends OptionConfigDevice {

    public GTKOptionConfigDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
        super(schemaVersion, logger, deviceId, host);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    public GTKOptionConfigDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final G2sDeviceDescriptor descriptor, final Host host) {
        this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
        // Descriptor data is copied only after this(...) has built the device and checked the
        // vendor.
        copyFromDescriptor(descriptor);
    }

    public GTKOptionConfigDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host) {
        // The device id is derived from the host's id, so this form needs nothing beyond the host.
        this(schemaVersion, logger, DeviceId.getInstance(host.getHostId()), host);
    }

    public GTKOptionConfigDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final G2sDeviceDescriptor descriptor) {
        super(schemaVersion, logger, host, descriptor);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    @Override
    public void configure(final Element element, final String egmUrl) throws G2SMessageValidationException {
        // Passes straight through to the inherited configure.
        super.configure(element, egmUrl);
    }

    @Override
    public long getTimeToLive() {
        // Same GTK_timeToLive parameter as the note acceptor, but looked up under
        // GTK_optionConfigOptions, so each device class can carry its own value.
        return getThirdPartyParamIdValue("GTK_optionConfigOptions", "GTK_protocolOptions", "GTK_protocolParams", "GTK_timeToLive", super.getTimeToLive());
    }
}
