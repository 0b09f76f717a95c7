// Stand-in for the base toolkit (not in the repo, not served): one entry of the floor list (a tile the user can open), called members only.
package com.radblue.common.gui.floorlists;

import java.io.Serializable;
import javax.swing.Icon;

public class FloorCell implements Serializable {
  private static final long serialVersionUID = 1L;
  private final String title;
  private final String shortName;
  private final transient Icon icon;
  private final InterfaceDockableFrameFactory factory;

  public FloorCell(final String title, final String shortName, final Icon icon,
      final InterfaceDockableFrameFactory factory) {
    this.title = title;
    this.shortName = shortName;
    this.icon = icon;
    this.factory = factory;
  }

  public String getTitle() {
    return title;
  }

  public String getShortName() {
    return shortName;
  }

  public Icon getIcon() {
    return icon;
  }

  public InterfaceDockableFrameFactory getFactory() {
    return factory;
  }

  @Override
  public String toString() {
    return title;
  }
}
