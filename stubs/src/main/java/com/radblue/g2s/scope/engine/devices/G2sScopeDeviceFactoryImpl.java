// Stand-in for the base toolkit (not in the repo, not served): the Scope's device factory with its per-class hooks, called members only.
package com.radblue.g2s.scope.engine.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2SMessageValidationException;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.SmartEgmConfig;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.G2sDeviceFactoryImpl;
import com.radblue.gsa.g2s.devices.ThirdPartyDevice;
import com.radblue.gsa.g2s.devices.host.RgsCommConfigDevice;
import com.radblue.gsa.g2s.devices.host.RgsOptionConfigDevice;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.utils.ClassUtil;

/**
 * The Scope's device factory. A data-model element goes, by its local name, to one protected {@code process*} hook
 * (which builds and configures the device); a descriptor goes, by its device class, to one {@code create*Device} hook
 * (inherited for the standard classes; a class the toolkit has no model for goes to {@link #createThirdPartyDevice}).
 * A vendor factory overrides the hooks. By default comm-config, download, event-handler, game-play and option-config
 * are the Scope's Rgs* devices; the other classes are the standard devices.
 */
public class G2sScopeDeviceFactoryImpl extends G2sDeviceFactoryImpl {
  @ClassUtil.NewInstanceConstructor
  public G2sScopeDeviceFactoryImpl(final G2SSchemaVersion schemaVersion, final String egmUrl, final ModernLogger logger) {
    super(schemaVersion, egmUrl, logger);
  }

  @Override
  public AbstractDevice createDevice(final Host host, final Element root, final SmartEgmConfig config)
      throws G2SMessageValidationException {
    switch (root.getLocalName() != null ? root.getLocalName() : root.getNodeName()) {
      case "bonus": return processBonusDevice(host, root);
      case "cabinet": return processCabinetDevice(host, root);
      case "central": return processCentralDevice(host, root);
      case "coin-acceptor": return processCoinAcceptor(host, root);
      case "comm-config": return processCommConfigDevice(host, root);
      case "communications": return processCommunicationsDevice(host, root);
      case "download": return processDownload(host, root);
      case "event-handler": return processEventHandlerDevice(host, root);
      case "game-play": return processGamePlayDevice(host, root);
      case "gat": return processGAT(host, root);
      case "handpay": return processHandpayDevice(host, root);
      case "hopper": return processHopperDevice(host, root);
      case "id-reader": return processIdReaderDevice(host, root);
      case "meters": return processMetersDevice(host, root);
      case "note-acceptor": return processNoteAcceptor(host, root);
      case "note-dispenser": return processNoteDispenser(host, root);
      case "option-config": return processOptionConfig(host, root);
      case "player": return processPlayerDevice(host, root);
      case "printer": return processPrinter(host, root);
      case "progressive": return processProgressiveDevice(host, root, config);
      case "voucher": return processVoucherDevice(host, root);
      case "wat": return processWATDevice(host, root);
      default: return super.createDevice(host, root, config); // storage; anything else is rejected there
    }
  }

  /** A standard device class goes to its create*Device hook; a vendor class other than storage is a third-party device. */
  @Override
  public AbstractDevice createDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    final DeviceClass deviceClass = descriptor.getDeviceIdentifier().getDeviceClass();
    return deviceClass.isVendorClass() && !DeviceClass.STORAGE.equals(deviceClass) ? createThirdPartyDevice(host, descriptor)
        : super.createDevice(host, descriptor);
  }

  // ---------------------------------------------------------------- descriptor hooks (not configured)

  protected AbstractDevice createThirdPartyDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    return new ThirdPartyDevice(getSchemaVersion(), getLogger(), descriptor, host);
  }

  @Override
  protected AbstractDevice createCommConfigDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    return new RgsCommConfigDevice(getSchemaVersion(), getLogger(), descriptor, host);
  }

  @Override
  protected AbstractDevice createDownloadDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    return new RgsDownloadDevice(getSchemaVersion(), getLogger(), descriptor, host);
  }

  @Override
  protected AbstractDevice createEventHandlerDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    return new RgsEventHandlerDevice(getSchemaVersion(), getLogger(), host, descriptor);
  }

  @Override
  protected AbstractDevice createGamePlayDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    return new RgsGamePlayDevice(getSchemaVersion(), getLogger(), host, descriptor);
  }

  @Override
  protected AbstractDevice createOptionConfigDevice(final Host host, final G2sDeviceDescriptor descriptor) {
    return new RgsOptionConfigDevice(getSchemaVersion(), getLogger(), host, descriptor);
  }

  // ---------------------------------------------------------------- element hooks (built and configured)

  /** The standard device for the element, configured from it. */
  private AbstractDevice standard(final Host host, final Element root, final SmartEgmConfig config)
      throws G2SMessageValidationException {
    return super.createDevice(host, root, config);
  }

  private <D extends AbstractDevice> D configured(final D device, final Element root) throws G2SMessageValidationException {
    device.configure(root, getEgmUrl());
    return device;
  }

  protected AbstractDevice processBonusDevice(final Host host, final Element root) throws G2SMessageValidationException {
    return standard(host, root, null);
  }

  protected AbstractDevice processCabinetDevice(final Host host, final Element root) throws G2SMessageValidationException {
    return standard(host, root, null);
  }

  protected AbstractDevice processCentralDevice(final Host host, final Element root) throws G2SMessageValidationException {
    return standard(host, root, null);
  }

  protected AbstractDevice processCoinAcceptor(final Host host, final Element root) throws G2SMessageValidationException {
    return standard(host, root, null);
  }

  protected AbstractDevice processCommConfigDevice(final Host host, final Element root) throws G2SMessageValidationException {
    return configured(new RgsCommConfigDevice(getSchemaVersion(), getLogger(), host, root), root);
  }

  protected AbstractDevice processCommunicationsDevice(final Host host, final Element root) throws G2SMessageValidationException {
    return standard(host, root, null);
  }

  protected AbstractDevice processDownload(final Host host, final Element root) throws G2SMessageValidationException {
    return configured(new RgsDownloadDevice(getSchemaVersion(), getLogger(), host, root), root);
  }

  protected AbstractDevice processEventHandlerDevice(final Host host, final Element root) throws G2SMessageValidationException {
    return configured(new RgsEventHandlerDevice(getSchemaVersion(), getLogger(), host), root);
  }

  protected AbstractDevice processGamePlayDevice(final Host host, final Element root) throws G2SMessageValidationException {
    return configured(new RgsGamePlayDevice(getSchemaVersion(), getLogger(), host, root), root);
  }

  protected AbstractDevice processGAT(final Host host, final Element root) throws G2SMessageValidationException {
    return standard(host, root, null);
  }

  protected AbstractDevice processHandpayDevice(final Host host, final Element root) throws G2SMessageValidationException {
    return standard(host, root, null);
  }

  protected AbstractDevice processHopperDevice(final Host host, final Element root) throws G2SMessageValidationException {
    return standard(host, root, null);
  }

  protected AbstractDevice processIdReaderDevice(final Host host, final Element root) throws G2SMessageValidationException {
    return standard(host, root, null);
  }

  protected AbstractDevice processMetersDevice(final Host host, final Element root) throws G2SMessageValidationException {
    return standard(host, root, null);
  }

  protected AbstractDevice processNoteAcceptor(final Host host, final Element root) throws G2SMessageValidationException {
    return standard(host, root, null);
  }

  protected AbstractDevice processNoteDispenser(final Host host, final Element root) throws G2SMessageValidationException {
    return standard(host, root, null);
  }

  protected AbstractDevice processOptionConfig(final Host host, final Element root) throws G2SMessageValidationException {
    return configured(new RgsOptionConfigDevice(getSchemaVersion(), getLogger(), host), root);
  }

  protected AbstractDevice processPlayerDevice(final Host host, final Element root) throws G2SMessageValidationException {
    return standard(host, root, null);
  }

  protected AbstractDevice processPrinter(final Host host, final Element root) throws G2SMessageValidationException {
    return standard(host, root, null);
  }

  protected AbstractDevice processProgressiveDevice(final Host host, final Element root, final SmartEgmConfig config)
      throws G2SMessageValidationException {
    return standard(host, root, config);
  }

  protected AbstractDevice processVoucherDevice(final Host host, final Element root) throws G2SMessageValidationException {
    return standard(host, root, null);
  }

  protected AbstractDevice processWATDevice(final Host host, final Element root) throws G2SMessageValidationException {
    return standard(host, root, null);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(schemaVersion=" + getSchemaVersion() + ", egmUrl=" + getEgmUrl() + ")";
  }
}
