// Stand-in for the base toolkit (not in the repo, not served): makes the frame of a floor cell, called members only.
package com.radblue.common.gui.floorlists;

import com.jidesoft.docking.DockableFrame;

public interface InterfaceDockableFrameFactory {
  DockableFrame getInstance();
}
