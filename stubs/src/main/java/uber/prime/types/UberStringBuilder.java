// Stand-in for the base toolkit (not in the repo, not served): a string builder with printf, called members only.
package uber.prime.types;

import java.lang.reflect.Method;

/** printf gives %d the numeric value of a value type (any object with a getValue() returning a number). */
public class UberStringBuilder {
  private final StringBuilder builder = new StringBuilder();

  public UberStringBuilder append(final Object text) {
    builder.append(text);
    return this;
  }

  public UberStringBuilder printf(final String format, final Object... args) {
    final Object[] values = args == null ? new Object[0] : args.clone();
    for (int i = 0; i < values.length; i++) {
      values[i] = toNumber(values[i]);
    }
    builder.append(String.format(format, values));
    return this;
  }

  private static Object toNumber(final Object value) {
    if (value == null || value instanceof Number || value instanceof String || value instanceof Boolean) {
      return value;
    }
    try {
      final Method getter = value.getClass().getMethod("getValue");
      final Object number = getter.invoke(value);
      return number instanceof Number ? number : value;
    } catch (final ReflectiveOperationException e) {
      return value;
    }
  }

  public int length() {
    return builder.length();
  }

  @Override
  public String toString() {
    return builder.toString();
  }
}
