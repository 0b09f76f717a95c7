// Stand-in for the base toolkit (not in the repo, not served): a task run once on its own thread, called members only.
package uber.prime.threads;

import uber.prime.logger.LoggerProvider;
import uber.prime.logger.ModernLogger;

/** run() calls execute() and logs what it throws. */
public abstract class ShortRunningThread extends LoggerProvider implements Runnable {
  protected ShortRunningThread(final ModernLogger logger) {
    super(logger);
  }

  public abstract void execute() throws Exception;

  @Override
  public void run() {
    try {
      execute();
    } catch (final InterruptedException e) {
      Thread.currentThread().interrupt();
    } catch (final Exception e) {
      errorf(e, "%s failed", getClass().getSimpleName());
    }
  }
}
