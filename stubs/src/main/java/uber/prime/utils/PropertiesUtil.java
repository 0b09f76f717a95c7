// Stand-in for the base toolkit (not in the repo, not served): access to the JVM's system properties, called members only.
package uber.prime.utils;

public final class PropertiesUtil {
  private PropertiesUtil() {
  }

  public static boolean isPropertyDefined(final String name) {
    return System.getProperty(name) != null;
  }

  /** The property's value, or null when it is not defined. */
  public static String getProperty(final String name) {
    return System.getProperty(name);
  }

  public static String getProperty(final String name, final String def) {
    return System.getProperty(name, def);
  }

  /** Sets the property; a null value removes it. */
  public static void setProperty(final String name, final String value) {
    if (value == null) {
      System.clearProperty(name);
    } else {
      System.setProperty(name, value);
    }
  }
}
