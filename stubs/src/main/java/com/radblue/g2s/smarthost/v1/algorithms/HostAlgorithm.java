// Stand-in for the base toolkit (not in the repo, not served): a host algorithm run for one EGM, called members only.
package com.radblue.g2s.smarthost.v1.algorithms;

import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;

import java.util.ArrayList;
import java.util.List;

import uber.prime.logger.ModernLogger;

/**
 * The host runs, for each EGM: the constructor, init(), registerCommandHandlers(), the handlers' start(), and
 * initAlgorithm() once the EGM is online.
 */
public abstract class HostAlgorithm<C extends HostAlgorithmConfig> implements HostAlgorithmCommandHandlerSource {

  /** An algorithm that can't start. */
  public static class HostAlgorithmException extends Exception {
    private static final long serialVersionUID = 1L;

    public HostAlgorithmException(final String message, final Throwable cause) {
      super(message, cause);
    }
  }

  private final C config;
  private final CoreSmartHostEgm egm;
  private final ModernLogger logger;
  private final List<HostAlgorithmCommandHandlerSkeleton<?>> handlers = new ArrayList<>();

  protected HostAlgorithm(final C config, final CoreSmartHostEgm egm) {
    this.config = config;
    this.egm = egm;
    this.logger = new ModernLogger("smarthost." + config.getLoggerTitle() + "." + egm.getEgmId());
  }

  public abstract BusinessLogic<C> getBusinessLogicMain();

  public void init() throws HostAlgorithmException {
  }

  protected void registerCommandHandlers() {
  }

  /** Runs once the EGM is online; false reports that its startup failed. */
  public boolean initAlgorithm() {
    return true;
  }

  /** Called by the host after init(): registers the command handlers, then starts them. */
  public final void startCommandHandlers() {
    registerCommandHandlers();
    for (final HostAlgorithmCommandHandlerSkeleton<?> handler : handlers) {
      handler.start();
    }
  }

  protected void registerCommandHandler(final HostAlgorithmCommandHandlerSkeleton<?> handler) {
    handlers.add(handler);
    egm.addCommandHandler(handler);
  }

  public List<HostAlgorithmCommandHandlerSkeleton<?>> getCommandHandlers() {
    return new ArrayList<>(handlers);
  }

  public C getConfig() {
    return config;
  }

  @Override
  public CoreSmartHostEgm getEgm() {
    return egm;
  }

  public EgmId getEgmId() {
    return egm.getEgmId();
  }

  public G2SSchemaVersion getSchemaVersion() {
    return config.getSchemaVersion();
  }

  @Override
  public ModernLogger getLogger() {
    return logger;
  }

  public void infof(final String format, final Object... args) {
    logger.infof(format, args);
  }

  public void warnf(final String format, final Object... args) {
    logger.warnf(format, args);
  }

  public void errorf(final String format, final Object... args) {
    logger.errorf(format, args);
  }

  @Override
  public String toString() {
    return config.getTitle() + " for " + egm.getEgmId();
  }
}
