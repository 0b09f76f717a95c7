// Stand-in for the base toolkit (not in the repo, not served): tells whether the program runs in continuous integration, called members only.
package uber.prime.utils;

public final class ContinuousIntegrationUtils {
  private ContinuousIntegrationUtils() {
  }

  /** True when the environment variable CI is "true" (any case). */
  public static boolean isInsideContinuousIntegration() {
    final String ci = System.getenv("CI");
    return ci != null && "true".equalsIgnoreCase(ci.trim());
  }
}
