// Stand-in for the base toolkit (not in the repo, not served): a long-running worker of a simulated EGM's command handler, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm.handlers;

import com.radblue.g2s.egm.datamodel.engine.egm.DeviceManager;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.G2sCommand;
import com.radblue.gsa.g2s.commands.ValidateResult;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.LogManager;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import uber.prime.logger.ModernLogger;

/**
 * A worker a handler runs on a thread of the source ({@code source.createThread(worker, name).start()}): run() calls
 * the hook {@link #doExecute()} once. The worker counts as running from construction until doExecute returns or
 * {@link #stop()} is called; stop() also interrupts the thread inside doExecute, so a worker blocked in take() or
 * sleep() ends. It talks to the host through the source, like a handler.
 */
public abstract class AbstractHandlerThread extends ModernLogger implements Runnable {
  private final SmartEgmCommandHandlerSource source;
  private final String threadName;
  private volatile boolean running = true;
  private volatile Thread thread;

  protected AbstractHandlerThread(final SmartEgmCommandHandlerSource source, final String name) {
    super("egm." + source.getEgmId() + "." + name);
    this.source = source;
    this.threadName = name;
  }

  /** The work; it should return once {@link #isRunning()} is false or the thread is interrupted. */
  protected abstract void doExecute();

  @Override
  public final void run() {
    thread = Thread.currentThread();
    try {
      if (running) {
        doExecute();
      }
    } catch (final RuntimeException e) {
      errorf(e, "%s failed", threadName);
    } finally {
      running = false;
      thread = null;
    }
  }

  /** True from construction until the work ends or stop() is called. */
  public boolean isRunning() {
    return running;
  }

  protected void setRunning(final boolean running) {
    this.running = running;
  }

  /** Ends the work: clears the running flag and interrupts the thread running doExecute (if any). */
  public void stop() {
    running = false;
    final Thread current = thread;
    if (current != null) {
      current.interrupt();
    }
  }

  public String getThreadName() {
    return threadName;
  }

  public SmartEgmCommandHandlerSource getSource() {
    return source;
  }

  protected LogManager getLogManager() {
    return source.getLogManager();
  }

  public G2SSchemaVersion getSchemaVersion() {
    return source.getSchemaVersion();
  }

  public DeviceManager getDeviceManager() {
    return source.getDeviceManager();
  }

  public G2sCommandDestinationImpl getDestination(final Host host) {
    return new G2sCommandDestinationImpl(host);
  }

  /** The host that owns the device. */
  public G2sCommandDestinationImpl getDestinationAcceptable(final AbstractDevice device) {
    final Host owner = source.getConfig().getHost(device.getHost().getHostId());
    return getDestination(owner != null ? owner : device.getHost());
  }

  public void transmitCommand(final G2sCommandDestinationImpl destination, final G2sCommand command) {
    source.transmitCommand(destination, command);
  }

  /** Sends a command to the device's owner host (a response still goes back as the answer to its request). */
  public void transmitCommand(final AbstractDevice device, final G2sCommand command) {
    source.transmitCommand(getDestinationAcceptable(device), command);
  }

  public void transmitError(final G2sCommand command, final AbstractDevice device, final String errorCode,
      final String errorText) {
    source.transmitError(command, device, errorCode, errorText);
  }

  /** Answers with the error of a failed validation. */
  public void transmitError(final G2sCommand command, final AbstractDevice device, final ValidateResult result) {
    source.transmitError(command, device, result.getErrorCode() == null ? "G2S_APX999" : result.getErrorCode(),
        result.getMessage() == null ? "" : result.getMessage());
  }

  public void generateEvent(final AbstractDevice device, final String eventCode) {
    source.generateEvent(device, eventCode, new AbstractDevice[0]);
  }

  public void generateEvent(final AbstractDevice device, final String eventCode, final AbstractDevice[] associated) {
    source.generateEvent(device, eventCode, associated);
  }
}
