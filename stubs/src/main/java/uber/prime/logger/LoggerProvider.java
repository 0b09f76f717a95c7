// Stand-in for the base toolkit (not in the repo, not served): a base class that logs through a given logger, called members only.
package uber.prime.logger;

public class LoggerProvider {
  private final ModernLogger logger;

  public LoggerProvider(final ModernLogger logger) {
    this.logger = logger;
  }

  public ModernLogger getLogger() {
    return logger;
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
}
