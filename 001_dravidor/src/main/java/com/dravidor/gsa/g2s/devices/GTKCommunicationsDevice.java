/*
 * Restricts the communications device to GTK schema versions. Both constructors hand their
 * arguments straight to the base class and then run the vendor check, and configure keeps the
 * inherited behaviour.
 */
package com.dravidor.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.CommunicationsDevice;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class GTKCommunicationsDevice extends CommunicationsDevice {

    public GTKCommunicationsDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger,
            final G2sDeviceDescriptor descriptor, final Host host) {
        // The descriptor goes to the base constructor directly rather than through
        // copyFromDescriptor, and the vendor check runs only after the base has used it.
        super(schemaVersion, logger, descriptor, host);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    public GTKCommunicationsDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host) {
        super(schemaVersion, logger, host);
        Validate.isTrue(schemaVersion.isVendor("GTK"));
    }

    @Override
    public void configure(final Element root, final String egmUrl) throws G2SMessageValidationException {
        super.configure(root, egmUrl);

    }

}
