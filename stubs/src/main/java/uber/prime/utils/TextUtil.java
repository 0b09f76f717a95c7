// Stand-in for the base toolkit (not in the repo, not served): text helpers (variable substitution, hex dumps), called members only.
package uber.prime.utils;

import java.util.ArrayList;
import java.util.List;

public final class TextUtil {
  private TextUtil() {
  }

  /**
   * Replaces each ${name} by the system property of that name, else the environment variable; a variable defined
   * in neither is left as written. Null gives null.
   */
  public static String substitute(final String text) {
    if (text == null) {
      return null;
    }
    final StringBuilder out = new StringBuilder(text.length());
    int from = 0;
    while (true) {
      final int start = text.indexOf("${", from);
      final int end = start < 0 ? -1 : text.indexOf('}', start + 2);
      if (end < 0) {
        out.append(text, from, text.length());
        return out.toString();
      }
      final String name = text.substring(start + 2, end);
      String value = System.getProperty(name);
      if (value == null) {
        value = System.getenv(name);
      }
      out.append(text, from, start).append(value != null ? value : text.substring(start, end + 1));
      from = end + 1;
    }
  }

  /** One line per bytesPerLine bytes: the offset (hex), the bytes in hex, and their printable characters. */
  public static String[] hexDump(final byte[] data, final int bytesPerLine) {
    if (bytesPerLine <= 0) {
      throw new IllegalArgumentException("bytesPerLine must be positive");
    }
    final List<String> lines = new ArrayList<>();
    if (data == null) {
      return new String[0];
    }
    for (int offset = 0; offset < data.length; offset += bytesPerLine) {
      final StringBuilder hex = new StringBuilder();
      final StringBuilder chars = new StringBuilder();
      for (int i = offset; i < offset + bytesPerLine; i++) {
        if (i < data.length) {
          final int b = data[i] & 0xFF;
          hex.append(String.format("%02X ", b));
          chars.append(b >= 0x20 && b < 0x7F ? (char) b : '.');
        } else {
          hex.append("   ");
        }
      }
      lines.add(String.format("%08X: %s|%s|", offset, hex, chars));
    }
    return lines.toArray(new String[0]);
  }
}
