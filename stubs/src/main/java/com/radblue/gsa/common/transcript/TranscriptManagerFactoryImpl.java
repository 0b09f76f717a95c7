// Stand-in for the base toolkit (not in the repo, not served): gives the JVM's TranscriptManager, called members only.
package com.radblue.gsa.common.transcript;

public final class TranscriptManagerFactoryImpl {
  private static final TranscriptManager INSTANCE = new TranscriptManager();

  private TranscriptManagerFactoryImpl() {
  }

  public static TranscriptManagerFactoryImpl newInstance() {
    return new TranscriptManagerFactoryImpl();
  }

  public TranscriptManager getTranscriptManager() {
    return INSTANCE;
  }
}
