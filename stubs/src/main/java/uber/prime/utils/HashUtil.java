// Stand-in for the base toolkit (not in the repo, not served): hash code helpers, called members only.
package uber.prime.utils;

public final class HashUtil {
  private HashUtil() {
  }

  public static int calculate(final long value) {
    return Long.hashCode(value);
  }
}
