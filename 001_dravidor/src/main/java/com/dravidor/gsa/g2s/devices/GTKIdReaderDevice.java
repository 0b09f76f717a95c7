/*
 * Specializes the standard ID reader device for GTK vendor schema versions, with no behaviour of
 * its own. The id and root-element constructors reject a non-GTK schema after the base class is
 * built. The descriptor constructor gets that check by delegating and then overlays the descriptor
 * data. configure forwards unchanged to IdReaderDevice.
 */
package com.dravidor.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.IdReaderDevice;

import org.apache.commons.lang.Validate;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class GTKIdReaderDevice extends IdReaderDevice
{
    public GTKIdReaderDevice (final G2SSchemaVersion schemaVersion, final ModernLogger logger,
                              final DeviceId deviceId, final Host host)
    {
        super (schemaVersion, logger, deviceId, host);
        // Throws IllegalArgumentException for a non-GTK schema, after the base constructor has
        // completed.
        Validate.isTrue (schemaVersion.isVendor ("GTK"));
    }

    public GTKIdReaderDevice (final G2SSchemaVersion schemaVersion, final ModernLogger logger,
                             final G2sDeviceDescriptor descriptor,  final Host host)
    {
        this (schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
        // Descriptor data is applied only after the vendor check in the delegated constructor
        // passes.
        copyFromDescriptor (descriptor);
    }

    public GTKIdReaderDevice (final G2SSchemaVersion schemaVersion, final ModernLogger logger,
                             final Host host, final Element rootElement)
    {
        super (schemaVersion, logger, host, rootElement);
        // The root element is processed by the base class before the vendor is checked.
        Validate.isTrue (schemaVersion.isVendor ("GTK"));
    }

    @Override
    public void configure (final Element rootElement, final String remoteDeviceAddress)
            throws G2SMessageValidationException
    {
        // Adds nothing of its own; configuration stays in IdReaderDevice.
        super.configure (rootElement, remoteDeviceAddress);
    }
}
