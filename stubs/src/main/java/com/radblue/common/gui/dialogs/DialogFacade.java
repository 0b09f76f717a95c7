// Stand-in for the base toolkit (not in the repo, not served): standard dialogs, called members only.
package com.radblue.common.gui.dialogs;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import javax.swing.JOptionPane;

/**
 * Questions go to the answerer set with {@link #setAnswerer} (tests), else to the system property
 * "radblue.dialog.answer" (true/false) when set, else to a yes/no dialog; headless without either, the answer is no.
 */
public final class DialogFacade {
  /** Answers a question in place of the user. */
  public interface Answerer {
    boolean answer(String question, String title);
  }

  private static volatile Answerer answerer;

  private DialogFacade() {
  }

  /** null restores the normal behaviour. */
  public static void setAnswerer(final Answerer answerer) {
    DialogFacade.answerer = answerer;
  }

  public static boolean askQuestion(final Component parent, final String question, final String title) {
    final Answerer a = answerer;
    if (a != null) {
      return a.answer(question, title);
    }
    final String property = System.getProperty("radblue.dialog.answer");
    if (property != null) {
      return Boolean.parseBoolean(property);
    }
    if (GraphicsEnvironment.isHeadless()) {
      return false;
    }
    return JOptionPane.showConfirmDialog(parent, question, title, JOptionPane.YES_NO_OPTION,
        JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
  }
}
