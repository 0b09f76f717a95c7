// Stand-in for the base toolkit (not in the repo, not served): the base of a simulated EGM's command handlers, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm.handlers;

import com.radblue.g2s.egm.datamodel.engine.egm.DeviceManager;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.G2sCommand;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.datamodel.LogManager;
import com.radblue.gsa.g2s.datamodel.SmartEgmConfig;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import uber.prime.logger.ModernLogger;

/**
 * The master hands each message from the host to a handler method {@code <class><Command>(G2sMessage)}; the handler
 * answers with transmitCommand (a response carries a ResponseAdapter as its source) or transmitError.
 */
public abstract class SmartEgmCommandHandler extends ModernLogger {
  private final SmartEgmCommandHandlerSource source;
  private final DeviceClass deviceClass;

  protected SmartEgmCommandHandler(final SmartEgmCommandHandlerSource source) {
    this(source, null);
  }

  protected SmartEgmCommandHandler(final SmartEgmCommandHandlerSource source, final DeviceClass deviceClass) {
    super("egm." + source.getEgmId() + "." + (deviceClass == null ? "handler" : deviceClass.getElementName()));
    this.source = source;
    this.deviceClass = deviceClass;
  }

  public SmartEgmCommandHandlerSource getSource() {
    return source;
  }

  public DeviceClass getDeviceClass() {
    return deviceClass;
  }

  public DeviceManager getDeviceManager() {
    return source.getDeviceManager();
  }

  public G2SSchemaVersion getSchemaVersion() {
    return source.getSchemaVersion();
  }

  public SmartEgmConfig getConfig() {
    return source.getConfig();
  }

  protected LogManager getLogManager() {
    return source.getLogManager();
  }

  /**
   * Checks that the command names an existing device that the sending host may command; otherwise sends the error
   * and returns false.
   */
  public boolean sanityChecks(final G2sMessage message, final G2sCommand command, final AbstractDevice device) {
    if (device == null) {
      transmitError(command, null, "G2S_APX003", "Invalid Device Identifier [" + message.getQualifiedCommandName() + "]");
      return false;
    }
    final HostId sender = command.getHostId();
    if (sender != null && getConfig().getHost(sender) == null) {
      transmitError(command, device, "G2S_APX010", "Command Was Not Issued By A Known Host [" + sender + "]");
      return false;
    }
    return true;
  }

  /** The host that sent the message. */
  public G2sCommandDestinationImpl getDestination(final G2sMessage message) {
    return getDestination(getConfig().getHost(HostId.getInstance(Long.parseLong(message.getHostId()))));
  }

  /** The host that sent the command. */
  public G2sCommandDestinationImpl getDestination(final G2sCommand command) {
    return getDestination(getConfig().getHost(command.getHostId()));
  }

  public G2sCommandDestinationImpl getDestination(final Host host) {
    return new G2sCommandDestinationImpl(host);
  }

  /** The host that owns the device. */
  public G2sCommandDestinationImpl getDestinationAcceptable(final AbstractDevice device) {
    return getDestination(getConfig().getHost(device.getHost().getHostId()));
  }

  public void transmitCommand(final G2sCommandDestinationImpl destination, final G2sCommand command) {
    source.transmitCommand(destination, command);
  }

  public void transmitError(final G2sCommand command, final AbstractDevice device, final String errorCode,
      final String errorText) {
    source.transmitError(command, device, errorCode, errorText);
  }

  public void generateEvent(final AbstractDevice device, final String eventCode) {
    source.generateEvent(device, eventCode, new AbstractDevice[0]);
  }

  public void generateEvent(final AbstractDevice device, final String eventCode, final AbstractDevice[] associated) {
    source.generateEvent(device, eventCode, associated);
  }

  /** Raises an event about a change of the host-enabled state. */
  public void generateEvent(final AbstractDevice device, final String eventCode, final boolean oldHostEnabled,
      final boolean newHostEnabled) {
    infof("%s: host enabled %s -> %s", eventCode, oldHostEnabled, newHostEnabled);
    generateEvent(device, eventCode);
  }

  /** Stops the handler's threads. */
  public void stop() {
  }
}
