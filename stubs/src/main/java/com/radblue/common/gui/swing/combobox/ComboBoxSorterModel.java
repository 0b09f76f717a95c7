// Stand-in for the base toolkit (not in the repo, not served): a combo box model that keeps its items sorted, called members only.
package com.radblue.common.gui.swing.combobox;

import javax.swing.DefaultComboBoxModel;

/** Items are kept in case-insensitive order of their text; the first item added becomes the selection. */
public class ComboBoxSorterModel<E> extends DefaultComboBoxModel<E> {
  private static final long serialVersionUID = 1L;

  @Override
  public void addElement(final E item) {
    int index = 0;
    while (index < getSize() && String.valueOf(getElementAt(index)).compareToIgnoreCase(String.valueOf(item)) <= 0) {
      index++;
    }
    insertElementAt(item, index);
    if (getSelectedItem() == null) {
      setSelectedItem(item);
    }
  }
}
