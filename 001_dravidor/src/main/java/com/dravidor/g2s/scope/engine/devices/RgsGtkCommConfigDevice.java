/*
 * Gives the GTK factory its own comm-config device type by extending RgsCommConfigDevice with two
 * forwarding constructors and no added behaviour. The descriptor form serves
 * createCommConfigDevice, and the element form serves processCommConfigDevice, which calls
 * configure right after construction.
 */
package com.dravidor.g2s.scope.engine.devices;

import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.host.RgsCommConfigDevice;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class RgsGtkCommConfigDevice extends RgsCommConfigDevice
{
   public RgsGtkCommConfigDevice(G2SSchemaVersion schemaVersion,
                                 ModernLogger logger,
                                 G2sDeviceDescriptor descriptor,
                                 Host host)
   {
      super(schemaVersion, logger, descriptor, host);
   }

   public RgsGtkCommConfigDevice(final G2SSchemaVersion schemaVersion,
                                 final ModernLogger egmLogger,
                                 final Host host,
                                 final Element root)
   {
      super(schemaVersion, egmLogger, host, root);
   }
}
