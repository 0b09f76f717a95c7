// Stand-in for the base toolkit (not in the repo, not served): the Scope's base note dispenser algorithm config (the SmartHost's NoteDispenserAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.notedispenser;

import com.radblue.g2s.smarthost.v1.algorithms.notedispenser.NoteDispenserAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's NoteDispenserAlgorithm as "RGS Note Dispenser"; a vendor's configuration builder removes it by class. */
public class NoteDispenserAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.notedispenser.NoteDispenserAlgorithmConfig {

  public NoteDispenserAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, NoteDispenserAlgorithm.class, "RGS Note Dispenser", "rgs-note-dispenser", hostId);
  }
}
