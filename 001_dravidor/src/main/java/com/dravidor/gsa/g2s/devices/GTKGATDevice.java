/*
 * Limits the GAT device to GTK schema versions without changing its behaviour. Its four
 * constructors take an explicit id, a descriptor copied after construction, the host alone, or a
 * descriptor given to the base class, and each one checks the vendor.
 */
package com.dravidor.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.GATDevice;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class GTKGATDevice extends GATDevice {

    public GTKGATDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId,
            final Host host) {
        super(schemaVersion, logger, deviceId, host);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    public GTKGATDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger,
            final G2sDeviceDescriptor descriptor, final Host host) {
        this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
        copyFromDescriptor(descriptor);
    }

    public GTKGATDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host) {
        // Uses the host's id as the device id, then relies on the id constructor's vendor check.
        this(schemaVersion, logger, DeviceId.getInstance(host.getHostId()), host);
    }

    public GTKGATDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host,
            final G2sDeviceDescriptor descriptor) {
        // Here the base constructor consumes the descriptor, with no copyFromDescriptor call
        // afterwards.
        super(schemaVersion, logger, host, descriptor);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    @Override
    public void configure(final Element root, final String egmUrl) throws G2SMessageValidationException {
        // Only delegates to the inherited configure.
        super.configure(root, egmUrl);
    }

}
