// Stand-in for the base toolkit (not in the repo, not served): a list of check boxes over objects, called members only.
package com.radblue.common.gui.controls.checkbox;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import uber.prime.types.Displayable;

/** One box per item, labelled with its display text; items in initiallySelected start checked. */
public class PnlCheckBoxList extends JPanel {
  private static final long serialVersionUID = 1L;
  private final Object[] items;
  private final List<JCheckBox> boxes = new ArrayList<>();

  /** vertical: one box per row; otherwise the boxes flow left to right. */
  public PnlCheckBoxList(final Object[] items, final Object[] initiallySelected, final boolean vertical) {
    super(vertical ? new GridLayout(0, 1) : new FlowLayout(FlowLayout.LEFT));
    this.items = items.clone();
    final List<Object> selected = Arrays.asList(initiallySelected);
    for (final Object item : items) {
      final JCheckBox box = new JCheckBox(item instanceof Displayable ? ((Displayable) item).toDisplayable()
          : String.valueOf(item), selected.contains(item));
      boxes.add(box);
      add(box);
    }
  }

  /** The checked items, in item order. */
  public Object[] getSelectedObjects() {
    final List<Object> result = new ArrayList<>();
    for (int i = 0; i < items.length; i++) {
      if (boxes.get(i).isSelected()) {
        result.add(items[i]);
      }
    }
    return result.toArray();
  }

  public void selectAll() {
    boxes.forEach(b -> b.setSelected(true));
  }

  public void selectNone() {
    boxes.forEach(b -> b.setSelected(false));
  }
}
