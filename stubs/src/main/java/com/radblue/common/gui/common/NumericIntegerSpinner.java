// Stand-in for the base toolkit (not in the repo, not served): an int spinner, called members only.
package com.radblue.common.gui.common;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class NumericIntegerSpinner extends JSpinner {
  private static final long serialVersionUID = 1L;

  public NumericIntegerSpinner(final int value, final int min, final int max, final int step) {
    super(new SpinnerNumberModel(value, min, max, step));
  }

  public int getCurrentValue() {
    return ((Number) getValue()).intValue();
  }
}
