// Stand-in for the base toolkit (not in the repo, not served): what the download script runner of a simulated EGM uses of its handler, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm.handlers.download;

import com.radblue.g2s.egm.datamodel.engine.egm.DeviceManager;
import com.radblue.gsa.g2s.datamodel.LogManager;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import uber.prime.logger.ModernLogger;

public interface SmartEgmDownloadCommandHandlerSource {
  DeviceManager getDeviceManager();

  LogManager getLogManager();

  /** The handler's logger. */
  ModernLogger getLogger();

  /** A new thread, not started, that runs the runnable. */
  Thread createThread(Runnable runnable, String name);

  /** Raises a device event through the handler. */
  void generateEvent(AbstractDevice device, String eventCode);
}
