// Stand-in for the base toolkit (not in the repo, not served): copy helpers, called members only.
package uber.prime.utils;

public final class CloneUtil {
  private CloneUtil() {
  }

  public static byte[] clone(final byte[] data) {
    return data == null ? null : data.clone();
  }
}
