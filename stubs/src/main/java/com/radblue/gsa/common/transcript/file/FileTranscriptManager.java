// Stand-in for the base toolkit (not in the repo, not served): the JVM's transcript file writer, called members only.
package com.radblue.gsa.common.transcript.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import uber.prime.utils.FileUtil;

/** Appends transcript lines to transcript.log in ${uber.core.logging.directory} (the temp directory when unset). */
public final class FileTranscriptManager {
  private final File file;

  FileTranscriptManager() {
    this.file = new File(System.getProperty("uber.core.logging.directory", FileUtil.getRealTempDir()), "transcript.log");
  }

  public File getFile() {
    return file;
  }

  public synchronized void record(final String line) throws IOException {
    FileUtil.mkDir(file.getAbsoluteFile().getParentFile());
    try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
      out.println(line);
    }
  }
}
