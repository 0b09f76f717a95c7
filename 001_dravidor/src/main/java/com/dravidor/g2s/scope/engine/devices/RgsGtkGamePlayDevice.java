/*
 * Forwarding subclass of RgsGamePlayDevice used by the GTK factory. The element constructor is
 * used by processGamePlayDevice, which configures the device right after building it, and the
 * descriptor constructor by createGamePlayDevice. Both take host before the element or descriptor,
 * the same order as the superclass calls.
 */
package com.dravidor.g2s.scope.engine.devices;

import com.radblue.g2s.scope.engine.devices.RgsGamePlayDevice;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class RgsGtkGamePlayDevice extends RgsGamePlayDevice
{

   public RgsGtkGamePlayDevice(final G2SSchemaVersion schemaVersion,
                               final ModernLogger logger,
                               final Host host,
                               final Element root)
   {
      super(schemaVersion, logger, host, root);
   }

   public RgsGtkGamePlayDevice(final G2SSchemaVersion schemaVersion,
                               final ModernLogger logger,
                               final Host host,
                               final G2sDeviceDescriptor descriptor)
   {
      super(schemaVersion, logger, host, descriptor);
   }
}
