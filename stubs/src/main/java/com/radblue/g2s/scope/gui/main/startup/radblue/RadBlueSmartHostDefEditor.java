// Stand-in for the base toolkit (not in the repo, not served): the editor of the toolkit's own host definitions (GUI-free), called members only.
package com.radblue.g2s.scope.gui.main.startup.radblue;

import com.radblue.g2s.scope.gui.main.startup.common.SmartHostDefEditor;
import com.radblue.g2s.smarthost.v1.hosts.RadBlueSmartHostDef;

public class RadBlueSmartHostDefEditor extends SmartHostDefEditor {
  public RadBlueSmartHostDefEditor(final RadBlueSmartHostDef smartHostDef) {
    super(smartHostDef);
  }

  @Override
  public RadBlueSmartHostDef getSmartHostDef() {
    return (RadBlueSmartHostDef) super.getSmartHostDef();
  }
}
