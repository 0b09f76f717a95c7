// Stand-in for the base toolkit (not in the repo, not served): thread helpers, called members only.
package uber.prime.utils;

import java.util.concurrent.TimeUnit;
import uber.prime.types.UberDuration;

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

  /** Sleeps for the duration; an interrupt ends the sleep early and keeps the thread's interrupt flag. */
  public static void sleep(final UberDuration duration) {
    try {
      Thread.sleep(duration.toMillis());
    } catch (final InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
