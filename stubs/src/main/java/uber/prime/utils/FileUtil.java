// Stand-in for the base toolkit (not in the repo, not served): file and directory helpers, called members only.
package uber.prime.utils;

import java.io.File;
import java.io.IOException;

import uber.prime.exceptions.UberRuntimeException;

public final class FileUtil {
  private FileUtil() {
  }

  /** The JVM's temporary directory (java.io.tmpdir) with symbolic links resolved, without a trailing separator. */
  public static String getRealTempDir() {
    final File dir = new File(System.getProperty("java.io.tmpdir"));
    try {
      return dir.toPath().toRealPath().toString();
    } catch (final IOException e) {
      return dir.getAbsolutePath();
    }
  }

  /** Creates (with its parents) the directory named by the system property; returns it. */
  public static File mkDirByProperty(final String propertyName) {
    final String value = System.getProperty(propertyName);
    if (value == null) {
      throw new UberRuntimeException("The property " + propertyName + " names no directory");
    }
    return mkDir(new File(value));
  }

  /** Creates the directory with its parents when it does not exist; returns it. */
  public static File mkDir(final File dir) {
    if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
      throw new UberRuntimeException("Unable to create the directory " + dir.getAbsolutePath());
    }
    return dir;
  }

  /**
   * Creates a new empty file with a unique name in the temporary directory, derived from the given name
   * ("test-db.xml" gives e.g. "test-db-12345.xml"); it is deleted when the JVM exits.
   */
  public static File createTemporaryFile(final String name) {
    final int dot = name.lastIndexOf('.');
    final String prefix = (dot > 0 ? name.substring(0, dot) : name) + "-";
    final String suffix = dot > 0 ? name.substring(dot) : ".tmp";
    try {
      final File file = File.createTempFile(prefix.length() < 3 ? prefix + "tmp" : prefix, suffix,
          new File(getRealTempDir()));
      file.deleteOnExit();
      return file;
    } catch (final IOException e) {
      throw new UberRuntimeException(e, "Unable to create a temporary file for " + name);
    }
  }
}
