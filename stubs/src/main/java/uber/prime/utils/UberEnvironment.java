// Stand-in for the base toolkit (not in the repo, not served): where the toolkit keeps its configuration files, called members only.
package uber.prime.utils;

import java.io.File;

public final class UberEnvironment {
  /** The system property naming the configuration directory. */
  public static final String CONFIG_PROPERTY = "uber.core.config";

  private UberEnvironment() {
  }

  /** The directory named by uber.core.config (the real temp directory when it is not set), created if needed. */
  public static File getConfigDirectory() {
    return FileUtil.mkDir(new File(System.getProperty(CONFIG_PROPERTY, FileUtil.getRealTempDir())));
  }

  /** The absolute path of the named file in the configuration directory (the file itself is not created). */
  public static String getConfigFile(final String name) {
    return new File(getConfigDirectory(), name).getAbsolutePath();
  }
}
