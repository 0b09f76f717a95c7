// Stand-in for the base toolkit (not in the repo, not served): static access to the toolkit's loggers, called members only.
package uber.prime.logger;

public final class LoggerFacade {
  private static final ModernLogger ROOT = new ModernLogger("uber");

  private LoggerFacade() {
  }

  public static ModernLogger getInstanceByClassName(final Class<?> cls, final String description) {
    return new ModernLogger(cls.getName());
  }

  public static void infof(final String format, final Object... args) {
    ROOT.infof(format, args);
  }

  public static void warnf(final String format, final Object... args) {
    ROOT.warnf(format, args);
  }

  public static void errorf(final String format, final Object... args) {
    ROOT.errorf(format, args);
  }

  public static void errorf(final Throwable t, final String format, final Object... args) {
    ROOT.errorf(t, format, args);
  }
}
