/*
 * Extends the GTK handpay device with one slot for the most recent handpay request; update stores
 * the request and getHandpayRequest reads it back.
 */
package com.dravidor.g2s.scope.engine.devices;

import com.dravidor.gsa.g2s.devices.GTKHandpayDevice;
import com.radblue.gsa.g2s.commands.handpay.HandpayHandpayRequest;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

public class RgsGtkHandpayDevice extends GTKHandpayDevice
{
   /**
    * Holds the latest request, or null until update is first called. It is volatile so a reader on
    * another thread sees the newest reference, but reading it and then calling update is not
    * atomic, so when two writers race the last one wins.
    */
   private volatile HandpayHandpayRequest handpayRequest;

   /**
    * The only constructor that takes a DeviceId; the factory in this package uses the descriptor
    * and element forms instead.
    */
   public RgsGtkHandpayDevice(final G2SSchemaVersion schemaVersion,
                              final ModernLogger logger,
                              final DeviceId deviceId,
                              final Host host)
   {
      super(schemaVersion, logger, deviceId, host);
   }

   public RgsGtkHandpayDevice(final G2SSchemaVersion schemaVersion,
                              final ModernLogger logger,
                              final G2sDeviceDescriptor descriptor,
                              final Host host)
   {
      super(schemaVersion, logger, descriptor, host);
   }

   public RgsGtkHandpayDevice(final G2SSchemaVersion schemaVersion,
                              final ModernLogger logger,
                              final Host host,
                              final Element root)
   {
      super(schemaVersion, logger, host, root);
   }

   public HandpayHandpayRequest getHandpayRequest()
   {
      return handpayRequest;
   }

   /**
    * Replaces any earlier request without checking it; passing null clears the slot.
    */
   public void update(HandpayHandpayRequest command)
   {
      this.handpayRequest = command;
   }
}
