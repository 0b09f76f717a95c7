// Stand-in for the base toolkit (not in the repo, not served): the Scope's base note acceptor algorithm config (the SmartHost's NoteAcceptorAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.noteacceptor;

import com.radblue.g2s.smarthost.v1.algorithms.noteacceptor.NoteAcceptorAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's NoteAcceptorAlgorithm as "RGS Note Acceptor"; a vendor's configuration builder removes it by class. */
public class NoteAcceptorAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.noteacceptor.NoteAcceptorAlgorithmConfig {

  public NoteAcceptorAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, NoteAcceptorAlgorithm.class, "RGS Note Acceptor", "rgs-note-acceptor", hostId, false);
  }
}
