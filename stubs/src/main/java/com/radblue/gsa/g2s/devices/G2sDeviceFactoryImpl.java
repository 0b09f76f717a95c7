// Stand-in for the base toolkit (not in the repo, not served): the device factory (data-model elements and descriptors to devices), called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.SmartEgmConfig;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.utils.ClassUtil;

/**
 * Builds the standard devices. From a data-model element (chosen by its local name: bonus, cabinet, central,
 * coin-acceptor, communications, comm-config, download, event-handler, game-play, gat, handpay, hopper, id-reader,
 * meters, note-acceptor, note-dispenser, option-config, player, printer, progressive, storage, voucher, wat) the device
 * is configured from the element; the host-level devices (communications, event-handler, gat, meters,
 * option-config) take the host's id as device id. From a descriptor the device class chooses the protected
 * {@code create<X>Device} hook, which a vendor factory overrides to build its own device types.
 */
public class G2sDeviceFactoryImpl implements G2sDeviceFactory {
  private final G2SSchemaVersion schemaVersion;
  private final String egmUrl;
  private final ModernLogger logger;

  @ClassUtil.NewInstanceConstructor
  public G2sDeviceFactoryImpl(final G2SSchemaVersion schemaVersion, final String egmUrl, final ModernLogger logger) {
    this.schemaVersion = schemaVersion;
    this.egmUrl = egmUrl;
    this.logger = logger;
  }

  public G2SSchemaVersion getSchemaVersion() {
    return schemaVersion;
  }

  public String getEgmUrl() {
    return egmUrl;
  }

  public ModernLogger getLogger() {
    return logger;
  }

  @Override
  public AbstractDevice createDevice(final Host host, final Element root, final SmartEgmConfig config)
      throws G2SMessageValidationException {
    final String name = root.getLocalName() != null ? root.getLocalName() : root.getNodeName();
    final AbstractDevice device;
    switch (name) {
      case "bonus":
        device = new BonusDevice(schemaVersion, logger, host, root);
        break;
      case "cabinet":
        device = new CabinetDevice(schemaVersion, logger, host, root);
        break;
      case "central":
        device = new CentralDevice(schemaVersion, logger, host, root);
        break;
      case "coin-acceptor":
        device = new CoinAcceptorDevice(schemaVersion, logger, host, root);
        break;
      case "communications":
        device = new CommunicationsDevice(schemaVersion, logger, host);
        break;
      case "comm-config":
        device = new CommConfigDevice(schemaVersion, logger, host, root);
        break;
      case "download":
        device = new DownloadDevice(schemaVersion, logger, host, root);
        break;
      case "event-handler":
        device = new EventHandlerDevice(schemaVersion, logger, DeviceId.getInstance(host.getHostId()), host);
        break;
      case "game-play":
        device = new GamePlayDevice(schemaVersion, logger, host, root);
        break;
      case "gat":
        device = new GATDevice(schemaVersion, logger, DeviceId.getInstance(host.getHostId()), host);
        break;
      case "handpay":
        device = new HandpayDevice(schemaVersion, logger, host, root);
        break;
      case "hopper":
        device = new HopperDevice(schemaVersion, logger, host, root);
        break;
      case "id-reader":
        device = new IdReaderDevice(schemaVersion, logger, host, root);
        break;
      case "meters":
        device = new MetersDevice(schemaVersion, logger, DeviceId.getInstance(host.getHostId()), host);
        break;
      case "note-acceptor":
        device = new NoteAcceptorDevice(schemaVersion, logger, host, root);
        break;
      case "note-dispenser":
        device = new NoteDispenserDevice(schemaVersion, logger, host, root);
        break;
      case "option-config":
        device = new OptionConfigDevice(schemaVersion, logger, DeviceId.getInstance(host.getHostId()), host);
        break;
      case "player":
        device = new PlayerDevice(schemaVersion, logger, host, root);
        break;
      case "printer":
        device = new PrinterDevice(schemaVersion, logger, host, root);
        break;
      case "progressive": {
        final ProgressiveDevice progressive = new ProgressiveDevice(schemaVersion, logger, host, root);
        progressive.configure(root, egmUrl, config);
        return progressive;
      }
      case "storage":
        device = new GTKStorageDevice(schemaVersion, logger, host, root);
        break;
      case "voucher":
        device = new VoucherDevice(schemaVersion, logger, host, root);
        break;
      case "wat":
        device = new WATDevice(schemaVersion, logger, host, root);
        break;
      default:
        throw new G2SMessageValidationException(egmUrl, "Unknown EGM data-model device element '" + name + "'");
    }
    device.configure(root, egmUrl);
    return device;
  }

  @Override
  public AbstractDevice createDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final DeviceClass deviceClass = descriptor.getDeviceIdentifier().getDeviceClass();
    final AbstractDevice device;
    if (deviceClass.equals(DeviceClass.BONUS)) {
      device = createBonusDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.CABINET)) {
      device = createCabinetDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.CENTRAL)) {
      device = createCentralDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.COIN_ACCEPTOR)) {
      device = createCoinAcceptorDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.COMMUNICATIONS)) {
      device = createCommunicationsDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.COMM_CONFIG)) {
      device = createCommConfigDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.DOWNLOAD)) {
      device = createDownloadDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.EVENT_HANDLER)) {
      device = createEventHandlerDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.GAME_PLAY)) {
      device = createGamePlayDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.GAT)) {
      device = createGatDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.HANDPAY)) {
      device = createHandpayDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.HOPPER)) {
      device = createHopperDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.ID_READER)) {
      device = createIdReaderDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.METERS)) {
      device = createMetersDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.NOTE_ACCEPTOR)) {
      device = createNoteAcceptorDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.NOTE_DISPENSER)) {
      device = createNoteDispenserDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.OPTION_CONFIG)) {
      device = createOptionConfigDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.PLAYER)) {
      device = createPlayerDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.PRINTER)) {
      device = createPrinterDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.PROGRESSIVE)) {
      device = createProgressiveDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.STORAGE)) {
      device = createStorageDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.VOUCHER)) {
      device = createVoucherDevice(host, descriptor);
    } else if (deviceClass.equals(DeviceClass.WAT)) {
      device = createWatDevice(host, descriptor);
    } else {
      throw new IllegalArgumentException("No device for device class " + deviceClass);
    }
    if (device == null) {
      throw new IllegalArgumentException("No device created for device class " + deviceClass);
    }
    return device;
  }

  protected AbstractDevice createBonusDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final BonusDevice device = new BonusDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createCabinetDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final CabinetDevice device = new CabinetDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createCentralDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final CentralDevice device = new CentralDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createCoinAcceptorDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final CoinAcceptorDevice device = new CoinAcceptorDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createCommunicationsDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final CommunicationsDevice device = new CommunicationsDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createCommConfigDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final CommConfigDevice device = new CommConfigDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createDownloadDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final DownloadDevice device = new DownloadDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createEventHandlerDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final EventHandlerDevice device = new EventHandlerDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createGamePlayDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final GamePlayDevice device = new GamePlayDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createGatDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final GATDevice device = new GATDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createHandpayDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final HandpayDevice device = new HandpayDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createHopperDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final HopperDevice device = new HopperDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createIdReaderDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final IdReaderDevice device = new IdReaderDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createMetersDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final MetersDevice device = new MetersDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createNoteAcceptorDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final NoteAcceptorDevice device = new NoteAcceptorDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createNoteDispenserDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final NoteDispenserDevice device = new NoteDispenserDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createOptionConfigDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final OptionConfigDevice device = new OptionConfigDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createPlayerDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final PlayerDevice device = new PlayerDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createPrinterDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final PrinterDevice device = new PrinterDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createProgressiveDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final ProgressiveDevice device = new ProgressiveDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createStorageDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final GTKStorageDevice device = new GTKStorageDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createVoucherDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final VoucherDevice device = new VoucherDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  protected AbstractDevice createWatDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final WATDevice device = new WATDevice(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    device.copyFromDescriptor(descriptor);
    return device;
  }

  @Override
  public String toString() {
    return "G2sDeviceFactoryImpl(schemaVersion=" + schemaVersion + ")";
  }
}
