// Stand-in for the base toolkit (not in the repo, not served): facts about the operating system and JVM, called members only.
package uber.prime.utils;

public final class OperatingSystemUtil {
  /** Set this system property to true or false to override the detected data model (for tests). */
  public static final String PROPERTY_64_BIT = "uber.os.64bit";

  private OperatingSystemUtil() {
  }

  /** True on a 64-bit JVM: the override property if set, else sun.arch.data.model, else os.arch containing "64". */
  public static boolean is64Bit() {
    final String override = System.getProperty(PROPERTY_64_BIT);
    if (override != null && !override.trim().isEmpty()) {
      return Boolean.parseBoolean(override.trim());
    }
    final String model = System.getProperty("sun.arch.data.model");
    if (model != null && !model.trim().isEmpty() && !"unknown".equals(model.trim())) {
      return "64".equals(model.trim());
    }
    return System.getProperty("os.arch", "").contains("64");
  }
}
