/*
 * Subclass of RgsOptionConfigDevice with three forwarding constructors and no behaviour of its
 * own. The host-only form serves processOptionConfig, which supplies the element afterwards
 * through configure, and the host-and-descriptor form serves createOptionConfigDevice.
 */
package com.dravidor.g2s.scope.engine.devices;

import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.OptionConfigDevice;
import com.radblue.gsa.g2s.devices.host.RgsOptionConfigDevice;

import uber.prime.logger.ModernLogger;

public class RgsGtkOptionConfigDevice extends RgsOptionConfigDevice
{

   public RgsGtkOptionConfigDevice(final G2SSchemaVersion schemaVersion,
                                   final ModernLogger logger,
                                   final Host host)
   {
      super(schemaVersion, logger, host);
   }

   public RgsGtkOptionConfigDevice(final G2SSchemaVersion schemaVersion,
                                   final ModernLogger logger,
                                   final Host host,
                                   final G2sDeviceDescriptor descriptor)
   {
      super(schemaVersion, logger, host, descriptor);
   }

   /**
    * Builds from an existing OptionConfigDevice by passing it to the superclass; nothing in the
    * GTK factory calls this form.
    */
   public RgsGtkOptionConfigDevice(OptionConfigDevice device)
   {
      super(device);
   }
}
