// Stand-in for the base toolkit (not in the repo, not served): a host request changing the cabinet's enabled state, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.cabinet;

/** The values of a cabinet state change request (cabinet.setCabinetState): enable flag and disable text. */
public interface CabinetSetStateCommand {
  boolean isEnable();

  String getDisableText();
}
