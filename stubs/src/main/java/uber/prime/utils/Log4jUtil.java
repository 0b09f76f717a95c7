// Stand-in for the base toolkit (not in the repo, not served): the names of the Log4j configuration properties (no Log4j here), called members only.
package uber.prime.utils;

public final class Log4jUtil {
  private Log4jUtil() {
  }

  /** The system property naming the Log4j configuration file. */
  public static String getLog4jConfigurationProperty() {
    return "log4j.configuration";
  }

  /** The system property that turns Log4j's own debug output on or off. */
  public static String getLog4jDebugConfigurationProperty() {
    return "log4j.debug";
  }

  public static String getDefaultLog4jConfigurationFilename() {
    return "log4j.xml";
  }
}
