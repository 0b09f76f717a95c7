// Stand-in for the base toolkit (not in the repo, not served): base class of a platform service (a shared component of the host), called members only.
package com.radblue.gsa.g2s.common.services;

import com.radblue.gsa.common.services.PlatformServiceApi;

import uber.prime.logger.ModernLogger;

/**
 * A service built from its config (through its {@code @NewInstanceConstructor (Config)} constructor), offering
 * {@link #getApi()}. The host calls {@link #start()}, registers the API with the PlatformServicesManager, and calls
 * {@link #shutdown()} when it stops (subclasses overriding start/shutdown need not call super). Logs under the
 * config's logger title.
 */
public abstract class G2sPlatformService<C extends G2sPlatformServiceConfig, A extends PlatformServiceApi> {
  private final C config;
  private final ModernLogger logger;
  private volatile boolean started;

  protected G2sPlatformService(final C config) {
    if (config == null) {
      throw new IllegalArgumentException("A platform service needs its config");
    }
    this.config = config;
    this.logger = ModernLogger.getInstance(config.getLoggerTitle());
  }

  public abstract A getApi();

  public C getConfig() {
    return config;
  }

  public ModernLogger getLogger() {
    return logger;
  }

  public void start() {
    started = true;
    infof("Started %s", config.getTitle());
  }

  public void shutdown() {
    started = false;
    infof("Shut down %s", config.getTitle());
  }

  /** True between start() and shutdown() of this base class. */
  public boolean isStarted() {
    return started;
  }

  public void debugf(final String format, final Object... args) {
    logger.debugf(format, args);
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

  public void errorf(final Throwable t, final String format, final Object... args) {
    logger.errorf(t, format, args);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "( " + config.getTitle() + " )";
  }
}
