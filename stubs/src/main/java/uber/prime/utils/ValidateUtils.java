// Stand-in for the base toolkit (not in the repo, not served): argument checks that throw IllegalArgumentException, called members only.
package uber.prime.utils;

import java.util.Collection;
import java.util.Objects;

public final class ValidateUtils {
  private ValidateUtils() {
  }

  public static void isTrue(final boolean condition) {
    isTrue(condition, "The validated expression is false");
  }

  public static void isTrue(final boolean condition, final String message) {
    if (!condition) {
      throw new IllegalArgumentException(message);
    }
  }

  public static void isFalse(final boolean condition) {
    isTrue(!condition, "The validated expression is true");
  }

  public static void isFalse(final boolean condition, final String message) {
    isTrue(!condition, message);
  }

  public static void isEqual(final Object expected, final Object actual) {
    isTrue(Objects.equals(expected, actual), "Expected <" + expected + "> but was <" + actual + ">");
  }

  public static void isEqual(final Object expected, final Object actual, final String message) {
    isTrue(Objects.equals(expected, actual), message);
  }

  public static void notNull(final Object value) {
    notNull(value, "The validated object is null");
  }

  public static void notNull(final Object value, final String message) {
    isTrue(value != null, message);
  }

  public static void notEmpty(final Collection<?> collection) {
    isTrue(collection != null && !collection.isEmpty(), "The validated collection is empty");
  }
}
