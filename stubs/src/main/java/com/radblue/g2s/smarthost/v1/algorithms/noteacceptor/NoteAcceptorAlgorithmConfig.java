// Stand-in for the base toolkit (not in the repo, not served): the configuration of the note acceptor host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.noteacceptor;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** Adds the highPerformance flag (a copy keeps it when the source is a note acceptor config). */
public class NoteAcceptorAlgorithmConfig extends HostAlgorithmConfig {
  private final boolean highPerformance;

  public NoteAcceptorAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfigException {
    super(config);
    this.highPerformance = config instanceof NoteAcceptorAlgorithmConfig
        && ((NoteAcceptorAlgorithmConfig) config).isHighPerformance();
  }

  public NoteAcceptorAlgorithmConfig(final G2SSchemaVersion schemaVersion,
      final Class<? extends NoteAcceptorAlgorithm> algorithmClass, final String title, final String loggerPrefix,
      final HostId hostId, final boolean highPerformance) {
    super(schemaVersion, algorithmClass, title, loggerPrefix, hostId);
    this.highPerformance = highPerformance;
  }

  public boolean isHighPerformance() {
    return highPerformance;
  }

  @Override
  public String toString() {
    return super.toString() + (highPerformance ? " high performance" : "");
  }
}
