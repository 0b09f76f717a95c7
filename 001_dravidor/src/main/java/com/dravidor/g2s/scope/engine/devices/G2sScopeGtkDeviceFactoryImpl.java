/*
 * Builds the GTK versions of the G2S device objects for an EGM, on top of the base scope factory.
 * Devices come from two paths. From a DOM element, each process method builds the device and then
 * calls configure with that element and the EGM URL. From a descriptor, each create method only
 * builds the device. The two public createDevice methods handle storage elements, game-config
 * elements and the GTK game-config device class themselves, and pass every other input to the
 * superclass. Schema version, logger and EGM URL are read back from the superclass through
 * getters, so this class keeps no state of its own.
 */
package com.dravidor.g2s.scope.engine.devices;

import com.dravidor.gsa.g2s.core.enums.GTKDeviceClass;
import com.dravidor.gsa.g2s.devices.GTKBonusDevice;
import com.dravidor.gsa.g2s.devices.GTKCabinetDevice;
import com.dravidor.gsa.g2s.devices.GTKCentralDevice;
import com.dravidor.gsa.g2s.devices.GTKCoinAcceptorDevice;
import com.dravidor.gsa.g2s.devices.GTKCommunicationsDevice;
import com.dravidor.gsa.g2s.devices.GTKGATDevice;
import com.dravidor.gsa.g2s.devices.GTKGameConfigDevice;
import com.dravidor.gsa.g2s.devices.GTKHandpayDevice;
import com.dravidor.gsa.g2s.devices.GTKHopperDevice;
import com.dravidor.gsa.g2s.devices.GTKIdReaderDevice;
import com.dravidor.gsa.g2s.devices.GTKMetersDevice;
import com.dravidor.gsa.g2s.devices.GTKNoteAcceptorDevice;
import com.dravidor.gsa.g2s.devices.GTKNoteDispenserDevice;
import com.dravidor.gsa.g2s.devices.GTKPlayerDevice;
import com.dravidor.gsa.g2s.devices.GTKPrinterDevice;
import com.dravidor.gsa.g2s.devices.GTKProgressiveDevice;
import com.dravidor.gsa.g2s.devices.GTKVoucherDevice;
import com.dravidor.gsa.g2s.devices.GTKWATDevice;
import com.radblue.g2s.scope.engine.devices.G2sScopeDeviceFactoryImpl;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.SmartEgmConfig;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.GTKStorageDevice;
import com.radblue.gsa.g2s.devices.ThirdPartyDevice;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/**
 * Declared final, so GTK device construction cannot be changed by subclassing; changes belong in
 * these methods or in the device classes.
 */
public final class G2sScopeGtkDeviceFactoryImpl extends G2sScopeDeviceFactoryImpl
{
   /**
    * Hands all three values to the base factory, and the getters used below read them back from
    * it; the EGM URL is what every process method passes to configure.
    */
   public G2sScopeGtkDeviceFactoryImpl(G2SSchemaVersion schemaVersion, String egmUrl, ModernLogger egmLogger)
   {
      super(schemaVersion, egmUrl, egmLogger);
   }

   /**
    * Element path. It chooses by the element's local name, so a namespace prefix on the tag does
    * not matter, but root must come from a namespace-aware parse because a null local name would
    * throw here. For example, an element named game-config yields a configured
    * GTKGameConfigDevice, while one named meters goes to the superclass together with config,
    * which the two local branches do not use.
    */
   @Override
   public AbstractDevice createDevice(Host host, Element root, SmartEgmConfig config) throws G2SMessageValidationException
   {
      AbstractDevice device = null;

      // The comparison is exact and case-sensitive, so Storage or STORAGE will not match and falls
      // through to the superclass.
      if (root.getLocalName().equals("storage"))
      {
         device = processStorageDevice(host, root);
      }
      else if (root.getLocalName().equals("game-config"))
      {
         device = processGameConfigDevice(host, root);
      }

      // A non-null device means this class recognised the element (and process* configured it),
      // so the superclass is not consulted for it.
      if (device != null)
      {
         return device;
      }

      // config is used only on this path; the storage and game-config devices built above are
      // configured without it.
      return super.createDevice(host, root, config);
   }

   /**
    * Descriptor path: builds a device from a descriptor rather than from XML, with no configure
    * call. Only the GTK game-config class is handled here; storage descriptors, unlike storage
    * elements, are not picked out and reach the superclass like any other class.
    */
   @Override
   public AbstractDevice createDevice(final Host host, final G2sDeviceDescriptor descriptor)
   {
      AbstractDevice device = null;

      // descriptor and its device identifier must both be non-null, or this line throws
      // NullPointerException.
      DeviceClass deviceClass = descriptor.getDeviceIdentifier().getDeviceClass();
      descriptor.getDeviceIdentifier().getDeviceId();

      // Any other device class, GTK or not, goes to the superclass unchanged.
      if (deviceClass.equals(GTKDeviceClass.GTK_GAME_CONFIG))
      {
         device = createGameConfigDevice(host, descriptor);
      }
      else
         device = super.createDevice(host, descriptor);

      return device;
   }

   /**
    * From here each create method builds one device from a descriptor using the factory's schema
    * version and logger. Constructor argument order differs by class: event handler, game play,
    * GAT, meters and option config take host then descriptor, and the rest take descriptor then
    * host, so match the target constructor when editing.
    */
   protected AbstractDevice createBonusDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKBonusDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   protected AbstractDevice createCabinetDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKCabinetDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   protected AbstractDevice createCentralDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKCentralDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   protected AbstractDevice createCoinAcceptorDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKCoinAcceptorDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   /**
    * Comm config, download, event handler, game play, handpay and option config use this package's
    * Rgs subclasses rather than the GTK library classes.
    */
   protected AbstractDevice createCommConfigDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new RgsGtkCommConfigDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   protected AbstractDevice createCommunicationsDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKCommunicationsDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   protected AbstractDevice createDownloadDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new RgsGtkDownloadDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   protected AbstractDevice createEventHandlerDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new RgsGtkEventHandlerDevice(getSchemaVersion(), getLogger(), host, descriptor);
   }

   protected AbstractDevice createGamePlayDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new RgsGtkGamePlayDevice(getSchemaVersion(), getLogger(), host, descriptor);
   }

   protected AbstractDevice createGatDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKGATDevice(getSchemaVersion(), getLogger(), host, descriptor);
   }

   protected AbstractDevice createHandpayDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      // Returns the handpay subclass that can hold the latest handpay request, not a plain
      // GTKHandpayDevice.
      return new RgsGtkHandpayDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   protected AbstractDevice createHopperDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKHopperDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   protected AbstractDevice createIdReaderDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKIdReaderDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   protected AbstractDevice createMetersDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKMetersDevice(getSchemaVersion(), getLogger(), host, descriptor);
   }

   protected AbstractDevice createNoteAcceptorDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKNoteAcceptorDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   protected AbstractDevice createNoteDispenserDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKNoteDispenserDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   protected AbstractDevice createOptionConfigDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new RgsGtkOptionConfigDevice(getSchemaVersion(), getLogger(), host, descriptor);
   }

   protected AbstractDevice createPlayerDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKPlayerDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   protected AbstractDevice createPrinterDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKPrinterDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   protected AbstractDevice createProgressiveDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKProgressiveDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   /**
    * Uses the library's ThirdPartyDevice as is; it is the only create method here whose type is
    * neither a GTK nor an Rgs class.
    */
   protected AbstractDevice createThirdPartyDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new ThirdPartyDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   protected AbstractDevice createVoucherDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKVoucherDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   protected AbstractDevice createWatDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKWATDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   /**
    * Every process method follows one pattern: build the device from host and element, then
    * configure it with the same element and the EGM URL. The device is returned only after
    * configure completes, so a validation exception reaches the caller instead of a
    * half-configured device.
    */
   protected AbstractDevice processBonusDevice(Host host, Element root) throws G2SMessageValidationException
   {
      GTKBonusDevice device = new GTKBonusDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processCabinetDevice(Host host, Element root) throws G2SMessageValidationException
   {
      // Cabinet is the only device that also gets the EGM URL in its constructor, on top of the
      // configure call.
      GTKCabinetDevice device = new GTKCabinetDevice(getSchemaVersion(), getLogger(), host, root, getEgmUrl());
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processCentralDevice(Host host, Element root) throws G2SMessageValidationException
   {
      GTKCentralDevice device = new GTKCentralDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processCoinAcceptor(Host host, Element root) throws G2SMessageValidationException
   {
      GTKCoinAcceptorDevice device = new GTKCoinAcceptorDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processCommConfigDevice(Host host, Element root) throws G2SMessageValidationException
   {
      RgsGtkCommConfigDevice device = new RgsGtkCommConfigDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processCommunicationsDevice(Host host, Element root) throws G2SMessageValidationException
   {
      // Communications, event handler, GAT, meters and option config are built without the element
      // and receive it only through configure.
      GTKCommunicationsDevice device = new GTKCommunicationsDevice(getSchemaVersion(), getLogger(), host);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processDownload(Host host, Element root) throws G2SMessageValidationException
   {
      RgsGtkDownloadDevice device = new RgsGtkDownloadDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processEventHandlerDevice(Host host, Element root) throws G2SMessageValidationException
   {
      RgsGtkEventHandlerDevice device = new RgsGtkEventHandlerDevice(getSchemaVersion(), getLogger(), host);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processGamePlayDevice(Host host, Element root) throws G2SMessageValidationException
   {
      RgsGtkGamePlayDevice device = new RgsGtkGamePlayDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processGAT(Host host, Element root) throws G2SMessageValidationException
   {
      GTKGATDevice device = new GTKGATDevice(getSchemaVersion(), getLogger(), host);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processHandpayDevice(Host host, Element root) throws G2SMessageValidationException
   {
      // The variable is declared as GTKHandpayDevice but holds an RgsGtkHandpayDevice, so the
      // returned object still has the stored-request accessors even though this variable type
      // hides them.
      GTKHandpayDevice device = new RgsGtkHandpayDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processHopperDevice(Host host, Element root) throws G2SMessageValidationException
   {
      GTKHopperDevice device = new GTKHopperDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processIdReaderDevice(Host host, Element root) throws G2SMessageValidationException
   {
      GTKIdReaderDevice device = new GTKIdReaderDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processMetersDevice(Host host, Element root) throws G2SMessageValidationException
   {
      GTKMetersDevice device = new GTKMetersDevice(getSchemaVersion(), getLogger(), host);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processNoteAcceptor(Host host, Element root) throws G2SMessageValidationException
   {
      GTKNoteAcceptorDevice device = new GTKNoteAcceptorDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processNoteDispenser(Host host, Element root) throws G2SMessageValidationException
   {
      GTKNoteDispenserDevice device = new GTKNoteDispenserDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processOptionConfig(Host host, Element root) throws G2SMessageValidationException
   {
      RgsGtkOptionConfigDevice device = new RgsGtkOptionConfigDevice(
         getSchemaVersion(),
         getLogger(),
         host);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processPlayerDevice(Host host, Element root) throws G2SMessageValidationException
   {
      GTKPlayerDevice device = new GTKPlayerDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processPrinter(Host host, Element root) throws G2SMessageValidationException
   {
      GTKPrinterDevice device = new GTKPrinterDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }

   /**
    * Unlike the other process methods, this one takes the EGM config and passes it to configure as
    * a third argument.
    */
   protected AbstractDevice processProgressiveDevice(Host host, Element root, SmartEgmConfig config) throws G2SMessageValidationException
   {
      GTKProgressiveDevice device = new GTKProgressiveDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl(), config);
      return device;
   }

   protected AbstractDevice processVoucherDevice(Host host, Element root) throws G2SMessageValidationException
   {
      GTKVoucherDevice device = new GTKVoucherDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }

   protected AbstractDevice processWATDevice(Host host, Element root) throws G2SMessageValidationException
   {
      GTKWATDevice device = new GTKWATDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }

   /**
    * Private; only the descriptor createDevice calls it, for the GTK game-config class.
    */
   private AbstractDevice createGameConfigDevice(Host host, G2sDeviceDescriptor descriptor)
   {
      return new GTKGameConfigDevice(getSchemaVersion(), getLogger(), descriptor, host);
   }

   /**
    * Private; only the element createDevice calls it, when the local name is game-config.
    */
   private AbstractDevice processGameConfigDevice(final Host host, final Element root) throws G2SMessageValidationException
   {
      GTKGameConfigDevice device = new GTKGameConfigDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }

   /**
    * Called only for elements named storage; the descriptor path in this class has no storage
    * counterpart.
    */
   private AbstractDevice processStorageDevice(final Host host, final Element root) throws G2SMessageValidationException
   {
      GTKStorageDevice device = new GTKStorageDevice(getSchemaVersion(), getLogger(), host, root);
      device.configure(root, getEgmUrl());
      return device;
   }
}
