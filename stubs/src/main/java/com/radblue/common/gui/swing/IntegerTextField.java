// Stand-in for the base toolkit (not in the repo, not served): a text field that takes an integer, called members only.
package com.radblue.common.gui.swing;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/** Only text that can start or be an int (digits, a leading minus) is accepted. */
public class IntegerTextField extends JTextField {
  private static final long serialVersionUID = 1L;

  public IntegerTextField(final int value) {
    super(Integer.toString(value), 10);
    ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
      @Override
      public void replace(final FilterBypass fb, final int offset, final int length, final String text,
          final AttributeSet attrs) throws BadLocationException {
        final String old = fb.getDocument().getText(0, fb.getDocument().getLength());
        final String now = old.substring(0, offset) + (text == null ? "" : text) + old.substring(offset + length);
        if (now.matches("-?\\d{0,10}")) {
          super.replace(fb, offset, length, text, attrs);
        }
      }

      @Override
      public void insertString(final FilterBypass fb, final int offset, final String text, final AttributeSet attrs)
          throws BadLocationException {
        replace(fb, offset, 0, text, attrs);
      }
    });
  }

  /** The value; an empty or lone "-" field is 0, and values beyond the int range are clamped. */
  public int getIntValue() {
    final String text = getText().trim();
    if (text.isEmpty() || "-".equals(text)) {
      return 0;
    }
    return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Long.parseLong(text)));
  }
}
