/*
 * Thin subclass of RgsEventHandlerDevice whose two constructors only forward their arguments.
 * Neither takes an XML element: processEventHandlerDevice uses the host-only form and supplies the
 * element afterwards through configure, while createEventHandlerDevice uses the descriptor form,
 * which takes host before descriptor.
 */
package com.dravidor.g2s.scope.engine.devices;

import com.radblue.g2s.scope.engine.devices.RgsEventHandlerDevice;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;

import uber.prime.logger.ModernLogger;

public class RgsGtkEventHandlerDevice extends RgsEventHandlerDevice
{

   public RgsGtkEventHandlerDevice(final G2SSchemaVersion schemaVersion,
                                   final ModernLogger logger,
                                   final Host host)
   {
      super(schemaVersion, logger, host);
   }

   public RgsGtkEventHandlerDevice(final G2SSchemaVersion schemaVersion,
                                   final ModernLogger logger,
                                   final Host host,
                                   final G2sDeviceDescriptor descriptor)
   {
      super(schemaVersion, logger, host, descriptor);
   }
}
