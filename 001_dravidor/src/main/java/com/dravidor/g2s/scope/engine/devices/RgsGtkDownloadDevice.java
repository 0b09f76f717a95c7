/*
 * Extends RgsDownloadDevice so the GTK factory has its own download type; both constructors
 * forward their arguments unchanged. The descriptor constructor is used by createDownloadDevice,
 * and the element constructor by processDownload, which configures the device right after building
 * it.
 */
package com.dravidor.g2s.scope.engine.devices;

import com.radblue.g2s.scope.engine.devices.RgsDownloadDevice;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class RgsGtkDownloadDevice extends RgsDownloadDevice
{


   public RgsGtkDownloadDevice(final G2SSchemaVersion schemaVersion,
                               final ModernLogger logger,
                               final G2sDeviceDescriptor descriptor,
                               final Host host)
   {
      super(schemaVersion, logger, descriptor, host);
   }

   public RgsGtkDownloadDevice(final G2SSchemaVersion schemaVersion,
                               final ModernLogger logger,
                               final Host host,
                               final Element root)
   {
      super(schemaVersion, logger, host, root);
   }
}
