// Stand-in for the base toolkit (not in the repo, not served): thread helpers, called members only.
package uber.prime.utils;

import java.util.concurrent.TimeUnit;

public final class ThreadUtil {
  private ThreadUtil() {
  }

  /** Waits for the thread to end, at most the given time; false when it still runs. */
  public static boolean join(final Thread thread, final long timeout, final TimeUnit unit) {
    try {
      thread.join(unit.toMillis(timeout));
    } catch (final InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    return !thread.isAlive();
  }
}
