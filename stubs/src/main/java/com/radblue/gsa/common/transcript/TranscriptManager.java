// Stand-in for the base toolkit (not in the repo, not served): the JVM's in-memory message transcript, called members only.
package com.radblue.gsa.common.transcript;

import java.util.ArrayList;
import java.util.List;

/** Keeps the last {@link #CAPACITY} transcript lines in memory. */
public final class TranscriptManager {
  public static final int CAPACITY = 1000;

  private final List<String> lines = new ArrayList<>();

  TranscriptManager() {
  }

  public synchronized void record(final String line) {
    lines.add(line);
    if (lines.size() > CAPACITY) {
      lines.remove(0);
    }
  }

  public synchronized List<String> getLines() {
    return new ArrayList<>(lines);
  }
}
