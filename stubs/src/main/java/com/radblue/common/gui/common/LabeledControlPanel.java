// Stand-in for the base toolkit (not in the repo, not served): a column of controls, each right of its label, called members only.
package com.radblue.common.gui.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** The label of a control is its client property {@link #LABEL} (see {@link #setLabel}), else its name, else none. */
public class LabeledControlPanel extends JPanel {
  private static final long serialVersionUID = 1L;
  public static final String LABEL = "LabeledControlPanel.label";

  public LabeledControlPanel(final Font font, final Color color, final Component... controls) {
    super(new GridBagLayout());
    final GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(2, 4, 2, 4);
    for (int row = 0; row < controls.length; row++) {
      final JLabel label = new JLabel(labelOf(controls[row]));
      label.setFont(font);
      label.setForeground(color);
      label.setLabelFor(controls[row]);
      c.gridy = row;
      c.gridx = 0;
      c.weightx = 0;
      c.anchor = GridBagConstraints.EAST;
      c.fill = GridBagConstraints.NONE;
      add(label, c);
      c.gridx = 1;
      c.weightx = 1;
      c.anchor = GridBagConstraints.WEST;
      c.fill = GridBagConstraints.HORIZONTAL;
      add(controls[row], c);
    }
  }

  /** Attaches the label this panel shows beside the control. */
  public static void setLabel(final JComponent control, final String label) {
    control.putClientProperty(LABEL, label);
  }

  private static String labelOf(final Component control) {
    final Object label = control instanceof JComponent ? ((JComponent) control).getClientProperty(LABEL) : null;
    if (label != null) {
      return label.toString();
    }
    return control.getName() == null ? "" : control.getName();
  }
}
