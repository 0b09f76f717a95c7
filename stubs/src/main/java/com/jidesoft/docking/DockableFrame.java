// Stand-in for the base toolkit (not in the repo, not served): the commercial JIDE Docking frame as a plain Swing panel, called members only.
package com.jidesoft.docking;

import java.awt.BorderLayout;
import javax.swing.JPanel;

/** A panel the host docks: a key, a title (initially the key) and a content pane in its center. */
public class DockableFrame extends JPanel {
  private static final long serialVersionUID = 1L;
  private final JPanel contentPane = new JPanel(new BorderLayout());
  private String key;
  private final String title;

  public DockableFrame(final String key) {
    super(new BorderLayout());
    this.key = key;
    this.title = key;
    setName(key);
    add(contentPane, BorderLayout.CENTER);
  }

  public String getKey() {
    return key;
  }

  public void setKey(final String key) {
    this.key = key;
    setName(key);
  }

  public String getTitle() {
    return title;
  }

  public JPanel getContentPane() {
    return contentPane;
  }
}
