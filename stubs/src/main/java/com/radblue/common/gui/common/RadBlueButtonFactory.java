// Stand-in for the base toolkit (not in the repo, not served): makes the standard buttons and recognises their events, called members only.
package com.radblue.common.gui.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;

/** Each kind of button carries its own action command, so a listener can tell which kind fired. */
public enum RadBlueButtonFactory {
  CLEAR, SELECT;

  private String command() {
    return "RadBlueButtonFactory." + name();
  }

  public JButton getInstance(final String text, final ActionListener listener) {
    final JButton button = new JButton(text);
    button.setActionCommand(command());
    button.addActionListener(listener);
    return button;
  }

  public boolean isMatched(final ActionEvent e) {
    return command().equals(e.getActionCommand());
  }
}
