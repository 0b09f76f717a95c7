// Stand-in for the base toolkit (not in the repo, not served): the Scope's editable table of authorize items, called members only.
package com.radblue.g2s.scope.gui.main.device;

import com.radblue.gsa.g2s.core.enums.TimeoutAction;
import com.radblue.gsa.g2s.core.types.HostId;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import uber.prime.utils.DateUtil;

/**
 * Rows of host id, timeout date (xs:dateTime text, blank = none) and timeout action, edited in place. Add appends a
 * row for the next unused host id; Remove drops the selected rows. An edit that is not valid is ignored.
 */
public class PnlAuthItemTable extends JPanel {
  private static final long serialVersionUID = 1L;
  private static final String[] COLUMNS = {"Host ID", "Timeout Date", "Timeout Action"};

  private final List<G2sAuthorizeItemImpl> items = new ArrayList<>();
  private final Model model = new Model();
  private final JTable table = new JTable(model);

  public PnlAuthItemTable() {
    super(new BorderLayout());
    table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new JComboBox<>(TimeoutAction.values())));
    final JButton add = new JButton("Add");
    add.addActionListener(e -> addItem(new G2sAuthorizeItemImpl(nextHostId(), null, TimeoutAction.getDefault())));
    final JButton remove = new JButton("Remove");
    remove.addActionListener(e -> removeRows(table.getSelectedRows()));
    final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttons.add(add);
    buttons.add(remove);
    add(buttons, BorderLayout.NORTH);
    add(new JScrollPane(table), BorderLayout.CENTER);
  }

  public PnlAuthItemTable(final Dimension preferredSize) {
    this();
    setPreferredSize(preferredSize);
  }

  /** The items in row order (a copy of the list; the items are the table's). */
  public List<G2sAuthorizeItemImpl> getList() {
    return new ArrayList<>(items);
  }

  public void addItem(final G2sAuthorizeItemImpl item) {
    items.add(item);
    model.fireTableRowsInserted(items.size() - 1, items.size() - 1);
  }

  public void removeRows(final int... rows) {
    for (int i = rows.length - 1; i >= 0; i--) {
      if (rows[i] >= 0 && rows[i] < items.size()) {
        items.remove(rows[i]);
      }
    }
    model.fireTableDataChanged();
  }

  public JTable getTable() {
    return table;
  }

  private HostId nextHostId() {
    long max = 0;
    for (final G2sAuthorizeItemImpl item : items) {
      max = Math.max(max, item.getHostId().getValue());
    }
    return HostId.getInstance(max + 1);
  }

  private final class Model extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    @Override
    public int getRowCount() {
      return items.size();
    }

    @Override
    public int getColumnCount() {
      return COLUMNS.length;
    }

    @Override
    public String getColumnName(final int column) {
      return COLUMNS[column];
    }

    @Override
    public Class<?> getColumnClass(final int column) {
      return column == 0 ? Long.class : column == 1 ? String.class : TimeoutAction.class;
    }

    @Override
    public boolean isCellEditable(final int row, final int column) {
      return true;
    }

    @Override
    public Object getValueAt(final int row, final int column) {
      final G2sAuthorizeItemImpl item = items.get(row);
      if (column == 0) {
        return item.getHostId().getValue();
      }
      if (column == 1) {
        final Calendar date = item.getTimeoutDate();
        return date == null ? "" : DateUtil.formatXML(date);
      }
      return item.getTimeoutAction();
    }

    @Override
    public void setValueAt(final Object value, final int row, final int column) {
      final G2sAuthorizeItemImpl item = items.get(row);
      try {
        if (column == 0) {
          item.setHostId(HostId.getInstance(((Number) value).longValue()));
        } else if (column == 1) {
          final String text = value == null ? "" : value.toString().trim();
          item.setTimeoutDate(text.isEmpty() ? null : DateUtil.parseXML(text));
        } else {
          item.setTimeoutAction((TimeoutAction) value);
        }
      } catch (final RuntimeException e) {
        return; // not a valid value: the cell keeps the old one
      }
      fireTableRowsUpdated(row, row);
    }
  }
}
