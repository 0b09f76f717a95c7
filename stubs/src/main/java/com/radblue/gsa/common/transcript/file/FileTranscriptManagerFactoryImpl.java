// Stand-in for the base toolkit (not in the repo, not served): gives the JVM's FileTranscriptManager, called members only.
package com.radblue.gsa.common.transcript.file;

public final class FileTranscriptManagerFactoryImpl {
  private static volatile FileTranscriptManager instance;

  private FileTranscriptManagerFactoryImpl() {
  }

  public static FileTranscriptManagerFactoryImpl newInstance() {
    return new FileTranscriptManagerFactoryImpl();
  }

  /** Created on the first call, so it uses the logging directory set by then. */
  public FileTranscriptManager getFileTranscriptManager() {
    if (instance == null) {
      synchronized (FileTranscriptManagerFactoryImpl.class) {
        if (instance == null) {
          instance = new FileTranscriptManager();
        }
      }
    }
    return instance;
  }
}
