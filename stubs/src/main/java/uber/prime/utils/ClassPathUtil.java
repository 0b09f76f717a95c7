// Stand-in for the base toolkit (not in the repo, not served): class path checks and native library lookup, called members only.
package uber.prime.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import uber.prime.logger.LoggerFacade;

public final class ClassPathUtil {
  private ClassPathUtil() {
  }

  /** The entries of java.class.path. */
  public static List<File> getClassPathEntries() {
    return split(System.getProperty("java.class.path", ""));
  }

  /** Logs every class path entry that does not exist; true when all exist. */
  public static boolean verifyClassPath() {
    boolean ok = true;
    for (final File entry : getClassPathEntries()) {
      if (!entry.exists()) {
        LoggerFacade.warnf("Class path entry %s does not exist", entry.getAbsolutePath());
        ok = false;
      }
    }
    return ok;
  }

  /**
   * The absolute path of a native library, given its platform-neutral base name ("OutcomeGeneratorAPI"): the
   * platform's file name (System.mapLibraryName, e.g. libOutcomeGeneratorAPI.so) or the bare name, looked up in the
   * class path's directories, then in java.library.path. Null when it is nowhere (or the name is empty).
   */
  public static String getLibraryAbsolutePath(final String baseName) {
    if (baseName == null || baseName.trim().isEmpty()) {
      return null;
    }
    final String name = baseName.trim();
    final Set<String> fileNames = new LinkedHashSet<>();
    fileNames.add(System.mapLibraryName(name));
    fileNames.add(name);
    final Set<File> dirs = new LinkedHashSet<>();
    for (final File entry : getClassPathEntries()) {
      if (entry.isDirectory()) {
        dirs.add(entry.getAbsoluteFile());
      }
    }
    dirs.addAll(split(System.getProperty("java.library.path", "")));
    for (final File dir : dirs) {
      for (final String fileName : fileNames) {
        final File candidate = new File(dir, fileName);
        if (candidate.isFile()) {
          return candidate.getAbsolutePath();
        }
      }
    }
    return null;
  }

  private static List<File> split(final String path) {
    final List<File> result = new ArrayList<>();
    for (final String entry : path.split(File.pathSeparator)) {
      if (!entry.trim().isEmpty()) {
        result.add(new File(entry.trim()));
      }
    }
    return result;
  }
}
