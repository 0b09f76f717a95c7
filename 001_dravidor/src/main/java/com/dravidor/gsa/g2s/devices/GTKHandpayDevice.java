/*
 * Specializes the standard handpay device for a GTK vendor host, adding no behaviour of its own.
 * Only the root-element constructor checks that the schema version belongs to the GTK vendor. The
 * id constructor, and the descriptor constructor that delegates to it, pass any schema version to
 * the base class. The descriptor constructor copies the descriptor data after delegating.
 * configure forwards unchanged to HandpayDevice.
 */
package com.dravidor.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.HandpayDevice;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class GTKHandpayDevice extends HandpayDevice
{
    public GTKHandpayDevice (final G2SSchemaVersion schemaVersion, final ModernLogger logger,
                             final DeviceId deviceId, final Host host)
    {
        // No vendor check is made here.
        super (schemaVersion, logger, deviceId, host);
    }

    public GTKHandpayDevice (final G2SSchemaVersion schemaVersion, final ModernLogger logger,
                             final G2sDeviceDescriptor descriptor,  final Host host)
    {
        this (schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
        // Descriptor data is copied after the device is fully constructed.
        copyFromDescriptor (descriptor);
    }

    public GTKHandpayDevice (final G2SSchemaVersion schemaVersion, final ModernLogger logger,
                             final Host host, final Element rootElement)
    {
        super (schemaVersion, logger, host, rootElement);
        // Throws IllegalArgumentException for a non-GTK schema after the base class has parsed the
        // root element.
        Validate.isTrue (schemaVersion.isVendor ("GTK"));
    }

    @Override
    public void configure (final Element rootElement,
                           final String remoteDeviceAddress)
            throws G2SMessageValidationException
    {
        // Adds nothing of its own; configuration is handled entirely by the base class.
        super.configure (rootElement, remoteDeviceAddress);
    }
}
