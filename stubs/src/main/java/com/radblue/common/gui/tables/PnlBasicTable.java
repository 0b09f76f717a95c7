// Stand-in for the base toolkit (not in the repo, not served): a table panel over a list of row objects, called members only.
package com.radblue.common.gui.tables;

import java.awt.BorderLayout;
import java.awt.Component;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;
import org.apache.commons.lang.ClassUtils;
import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;

/**
 * The columns are the row type's public getters annotated with {@link AnnotationPresentation} and a columnIndex of 0
 * or more, in columnIndex order, headed by their name; the table sorts ascending by the initialSortColumn one. The
 * panel reads the list it holds live: after the list changes, {@link BasicTable#fireUpdate()} shows it.
 */
public class PnlBasicTable extends JPanel {
  private static final long serialVersionUID = 1L;
  private final List<Method> columns = new ArrayList<>();
  private final BasicTable table;
  private transient List<?> list;

  public PnlBasicTable(final Class<?> rowType, final List<?> list) {
    super(new BorderLayout());
    this.list = list;
    for (final Method m : rowType.getMethods()) {
      final AnnotationPresentation p = m.getAnnotation(AnnotationPresentation.class);
      if (p != null && p.columnIndex() >= 0 && m.getParameterCount() == 0) {
        m.setAccessible(true);
        columns.add(m);
      }
    }
    columns.sort(Comparator.comparingInt(m -> m.getAnnotation(AnnotationPresentation.class).columnIndex()));
    table = new BasicTable(new Model());
    final TableRowSorter<Model> sorter = new TableRowSorter<>((Model) table.getModel());
    table.setRowSorter(sorter);
    for (int i = 0; i < columns.size(); i++) {
      if (columns.get(i).getAnnotation(AnnotationPresentation.class).initialSortColumn()) {
        sorter.setSortKeys(List.of(new RowSorter.SortKey(i, SortOrder.ASCENDING)));
      }
    }
    table.setDefaultRenderer(Calendar.class, new DefaultTableCellRenderer() {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getTableCellRendererComponent(final JTable t, final Object value, final boolean selected,
          final boolean focus, final int row, final int column) {
        final Object text = value instanceof Calendar
            ? DateFormat.getDateTimeInstance().format(((Calendar) value).getTime()) : value;
        return super.getTableCellRendererComponent(t, text, selected, focus, row, column);
      }
    });
    add(new JScrollPane(table), BorderLayout.CENTER);
  }

  public BasicTable getTable() {
    return table;
  }

  /** Shows this list from now on. */
  public void setList(final List<?> list) {
    this.list = list;
    table.fireUpdate();
  }

  /** The table of the panel. */
  public final class BasicTable extends JTable {
    private static final long serialVersionUID = 1L;

    BasicTable(final Model model) {
      super(model);
    }

    /** Re-reads the rows from the held list. */
    public void fireUpdate() {
      ((Model) getModel()).fireTableDataChanged();
    }
  }

  private final class Model extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    @Override
    public int getRowCount() {
      return list.size();
    }

    @Override
    public int getColumnCount() {
      return columns.size();
    }

    @Override
    public String getColumnName(final int column) {
      return columns.get(column).getAnnotation(AnnotationPresentation.class).name();
    }

    @Override
    public Class<?> getColumnClass(final int column) {
      final Class<?> type = columns.get(column).getReturnType();
      return type.isPrimitive() ? ClassUtils.primitiveToWrapper(type) : type;
    }

    @Override
    public Object getValueAt(final int row, final int column) {
      final List<?> rows = list;
      if (row >= rows.size()) {
        return null; // the list shrank since the last update
      }
      try {
        return columns.get(column).invoke(rows.get(row));
      } catch (final ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot read column " + getColumnName(column), e);
      }
    }
  }
}
