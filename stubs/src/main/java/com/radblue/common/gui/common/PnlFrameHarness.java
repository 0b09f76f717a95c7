// Stand-in for the base toolkit (not in the repo, not served): a panel that can show itself in a window, called members only.
package com.radblue.common.gui.common;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class PnlFrameHarness extends JPanel {
  private static final long serialVersionUID = 1L;

  /** Shows this panel in a new visible JFrame of that title and size (built on the EDT) and returns the frame. */
  public JFrame executeHarness(final String title, final int width, final int height) {
    final AtomicReference<JFrame> frame = new AtomicReference<>();
    final Runnable show = () -> {
      final JFrame f = new JFrame(title);
      f.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      f.setContentPane(this);
      f.setSize(width, height);
      f.setLocationRelativeTo(null);
      f.setVisible(true);
      frame.set(f);
    };
    if (SwingUtilities.isEventDispatchThread()) {
      show.run();
    } else {
      try {
        SwingUtilities.invokeAndWait(show);
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
      } catch (final InvocationTargetException e) {
        if (e.getCause() instanceof RuntimeException) {
          throw (RuntimeException) e.getCause(); // e.g. HeadlessException
        }
        throw new IllegalStateException("Cannot show " + title, e.getCause());
      }
    }
    return frame.get();
  }
}
