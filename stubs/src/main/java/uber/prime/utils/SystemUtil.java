// Stand-in for the base toolkit (not in the repo, not served): process-level helpers, called members only.
package uber.prime.utils;

import uber.prime.logger.LoggerFacade;

public final class SystemUtil {
  private SystemUtil() {
  }

  /** Prints the throwable's stack trace to standard error and logs it. */
  public static void printStackTrace(final Throwable t) {
    if (t == null) {
      return;
    }
    t.printStackTrace(System.err);
    LoggerFacade.errorf(t, "%s", t.toString());
  }

  /** Always false; guards code that is kept but must not run (the reason names why). */
  public static boolean isAlwaysFalse(final String reason) {
    return false;
  }
}
