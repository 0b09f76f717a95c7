// Stand-in for the base toolkit (not in the repo, not served): edits a host definition before the Scope starts it (GUI-free), called members only.
package com.radblue.g2s.scope.gui.main.startup.common;

import com.radblue.g2s.smarthost.v1.hosts.SmartHostDef;

/** Holds the definition being edited; {@link #getSmartHostDef()} gives the edited result. */
public abstract class SmartHostDefEditor {
  private final SmartHostDef smartHostDef;

  protected SmartHostDefEditor(final SmartHostDef smartHostDef) {
    if (smartHostDef == null) {
      throw new IllegalArgumentException("An editor needs the host definition");
    }
    this.smartHostDef = smartHostDef;
  }

  public SmartHostDef getSmartHostDef() {
    return smartHostDef;
  }
}
