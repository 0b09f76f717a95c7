// Stand-in for the base toolkit (not in the repo, not served): Base64 for G2S binary fields, called members only.
package uber.prime.utils;

import java.util.Base64;

public final class BASE64Util {
  private BASE64Util() {
  }

  public static String encode(final byte[] data) {
    return Base64.getEncoder().encodeToString(data == null ? new byte[0] : data);
  }

  public static byte[] decode(final String text) {
    return text == null ? new byte[0] : Base64.getMimeDecoder().decode(text);
  }
}
