// Stand-in for the base toolkit (not in the repo, not served): small layout helpers, called members only.
package com.radblue.common.gui.layout;

import com.jidesoft.dialog.ButtonPanel;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.border.TitledBorder;

public final class LayoutHelper {
  private LayoutHelper() {
  }

  /** west at its preferred width, center taking the rest. */
  public static JPanel pinToTheWestAndCenter(final Component west, final Component center) {
    final JPanel panel = new JPanel(new BorderLayout());
    panel.add(west, BorderLayout.WEST);
    panel.add(center, BorderLayout.CENTER);
    return panel;
  }

  public static JToolBar makeToolBar(final JButton[] buttons) {
    final JToolBar bar = new JToolBar();
    bar.setFloatable(false);
    for (final JButton b : buttons) {
      bar.add(b);
    }
    return bar;
  }

  public static ButtonPanel makeButtonPanel(final Component[] components) {
    final ButtonPanel panel = new ButtonPanel();
    for (final Component c : components) {
      if (c instanceof AbstractButton) {
        panel.addButton((AbstractButton) c);
      } else {
        panel.add(c);
      }
    }
    return panel;
  }

  /** One row, equal widths. */
  public static JPanel placeInHorizontalGrid(final Component... components) {
    final JPanel panel = new JPanel(new GridLayout(1, components.length, 4, 4));
    for (final Component c : components) {
      panel.add(c);
    }
    return panel;
  }

  /** The component inside a panel with that titled border. */
  public static JPanel addTitledBorderTo(final String title, final JComponent component) {
    final JPanel panel = new JPanel(new BorderLayout());
    panel.setBorder(new TitledBorder(title));
    panel.add(component, BorderLayout.CENTER);
    return panel;
  }
}
