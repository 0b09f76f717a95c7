// Stand-in for the base toolkit (not in the repo, not served): a named logger writing to java.util.logging, called members only.
package uber.prime.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ModernLogger {
  private final Logger logger;

  public ModernLogger(final String name) {
    this.logger = Logger.getLogger(name);
  }

  public static ModernLogger getInstance(final String name) {
    return new ModernLogger(name);
  }

  public String getName() {
    return logger.getName();
  }

  private void log(final Level level, final Throwable t, final String format, final Object... args) {
    if (logger.isLoggable(level)) {
      logger.logp(level, logger.getName(), null, args == null || args.length == 0 ? format : String.format(format, args), t);
    }
  }

  public void debugf(final String format, final Object... args) {
    log(Level.FINE, null, format, args);
  }

  public void infof(final String format, final Object... args) {
    log(Level.INFO, null, format, args);
  }

  public void warnf(final String format, final Object... args) {
    log(Level.WARNING, null, format, args);
  }

  public void errorf(final String format, final Object... args) {
    log(Level.SEVERE, null, format, args);
  }

  public void errorf(final Throwable t, final String format, final Object... args) {
    log(Level.SEVERE, t, format, args);
  }
}
