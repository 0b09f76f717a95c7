// Stand-in for the base toolkit (not in the repo, not served): what the command handlers of a simulated EGM use of it, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm;

import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.G2sCommand;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.datamodel.LogManager;
import com.radblue.gsa.g2s.datamodel.SmartEgmConfig;
import com.radblue.gsa.g2s.devices.AbstractDevice;

public interface SmartEgmCommandHandlerSource {
  SmartEgmConfig getConfig();

  G2SSchemaVersion getSchemaVersion();

  EgmId getEgmId();

  LogManager getLogManager();

  DeviceManager getDeviceManager();

  EgmStateManager getEgmStateManager();

  /** A new thread, not started, that runs the runnable. */
  Thread createThread(Runnable runnable, String name);

  /**
   * Sends a command to the host: a response (its source is a ResponseAdapter) to the request being handled goes back
   * in that request's exchange; anything else is sent on its own, and the host's answer is handled when it comes.
   */
  void transmitCommand(G2sCommandDestinationImpl destination, G2sCommand command);

  /** Answers the command being handled with a G2S error. */
  void transmitError(G2sCommand command, AbstractDevice device, String errorCode, String errorText);

  /** Raises a device event; the event handler reports it to the host. */
  void generateEvent(AbstractDevice device, String eventCode, AbstractDevice[] associatedDevices);
}
