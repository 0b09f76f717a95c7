// Stand-in for the base toolkit (not in the repo, not served): the fonts of the GUI, called members only.
package com.radblue.common.gui.common;

import java.awt.Font;

public final class FontFacade {
  public static final Font STANDARD = new Font(Font.DIALOG, Font.PLAIN, 12);
  public static final Font STANDARD_ITALIC = STANDARD.deriveFont(Font.ITALIC);

  private FontFacade() {
  }
}
