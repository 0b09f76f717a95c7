// Stand-in for the base toolkit (not in the repo, not served): tells whether the program runs inside the Eclipse IDE, called members only.
package uber.prime.utils;

public final class EclipseUtil {
  /** Set this system property to true to run as if inside Eclipse. */
  public static final String PROPERTY = "uber.inside.eclipse";

  private EclipseUtil() {
  }

  /** False unless the system property uber.inside.eclipse is true. */
  public static boolean isInsideOfEclipse() {
    return Boolean.parseBoolean(System.getProperty(PROPERTY, "false").trim());
  }
}
