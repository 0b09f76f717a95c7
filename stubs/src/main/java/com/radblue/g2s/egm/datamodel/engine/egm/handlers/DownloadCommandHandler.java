// Stand-in for the base toolkit (not in the repo, not served): the download handler of a simulated EGM (package transfers), called members only.
package com.radblue.g2s.egm.datamodel.engine.egm.handlers;

import com.radblue.g2s.egm.datamodel.engine.egm.DeviceManager;
import com.radblue.g2s.egm.datamodel.engine.egm.GameApi;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.download.DownloadScriptRunner;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.download.SmartEgmDownloadCommandHandlerSource;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.datamodel.LogManager;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.DownloadDevice;

import uber.prime.logger.ModernLogger;

/**
 * The download devices' package transfers: {@link #queueTransfer} / {@link #cancelTransfer} go to the script runner
 * made by the hook {@link #createDownloadScriptRunner()} (on first use). The host's download commands are a
 * vendor's (none here).
 */
public class DownloadCommandHandler extends SmartEgmCommandHandler {

  /** The runner's view of a download handler and its EGM. */
  public static class SmartEgmDownloadCommandHandlerSourceImpl implements SmartEgmDownloadCommandHandlerSource {
    private final DownloadCommandHandler handler;
    private final SmartEgmCommandHandlerSource source;

    public SmartEgmDownloadCommandHandlerSourceImpl(final DownloadCommandHandler handler, final SmartEgmCommandHandlerSource source) {
      this.handler = handler;
      this.source = source;
    }

    @Override
    public DeviceManager getDeviceManager() {
      return source.getDeviceManager();
    }

    @Override
    public LogManager getLogManager() {
      return source.getLogManager();
    }

    @Override
    public ModernLogger getLogger() {
      return handler;
    }

    @Override
    public Thread createThread(final Runnable runnable, final String name) {
      return source.createThread(runnable, name);
    }

    @Override
    public void generateEvent(final AbstractDevice device, final String eventCode) {
      handler.generateEvent(device, eventCode);
    }
  }

  private DownloadScriptRunner scriptRunner;

  public DownloadCommandHandler(final SmartEgmCommandHandlerSource source) {
    super(source, DeviceClass.DOWNLOAD);
  }

  /** Hook: the runner of the package transfers. */
  protected DownloadScriptRunner createDownloadScriptRunner() {
    return new DownloadScriptRunner(new SmartEgmDownloadCommandHandlerSourceImpl(this, getSource()));
  }

  /** The script runner (made on first use). */
  public synchronized DownloadScriptRunner getDownloadScriptRunner() {
    if (scriptRunner == null) {
      scriptRunner = createDownloadScriptRunner();
    }
    return scriptRunner;
  }

  /** Starts a transfer of a package the download device holds. */
  public GameApi.ApiResult queueTransfer(final DeviceId deviceId, final String packageId) {
    final DownloadDevice device = getDeviceManager().getDevice(DownloadDevice.class, deviceId);
    if (device == null) {
      return new GameApi.ApiResult(true, "There is no Download Device with an ID of " + deviceId);
    }
    if (!device.isValidPackageId(packageId)) {
      return new GameApi.ApiResult(true, "Package " + packageId + " is unknown to " + device.toDisplayable());
    }
    return new GameApi.ApiResult(false, "Queued " + getDownloadScriptRunner().queue(device, packageId));
  }

  /** Cancels the unfinished transfers of a package. */
  public GameApi.ApiResult cancelTransfer(final DeviceId deviceId, final String packageId) {
    final DownloadDevice device = getDeviceManager().getDevice(DownloadDevice.class, deviceId);
    if (device == null) {
      return new GameApi.ApiResult(true, "There is no Download Device with an ID of " + deviceId);
    }
    return getDownloadScriptRunner().cancel(device, packageId) ? new GameApi.ApiResult()
        : new GameApi.ApiResult(true, "No transfer of package " + packageId + " is running or queued");
  }

  @Override
  public void stop() {
    super.stop();
    final DownloadScriptRunner runner;
    synchronized (this) {
      runner = scriptRunner;
    }
    if (runner != null) {
      runner.stop();
    }
  }
}
