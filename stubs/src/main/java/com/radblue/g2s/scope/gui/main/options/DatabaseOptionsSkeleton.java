// Stand-in for the base toolkit (not in the repo, not served): base of the Scope's database options page, called members only.
package com.radblue.g2s.scope.gui.main.options;

import com.radblue.common.gui.common.FontFacade;
import com.radblue.common.gui.common.LabeledControlPanel;
import com.radblue.common.gui.common.NumericIntegerSpinner;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.Serializable;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** The database options page: whether the data model viewer runs, and how many voucher history entries are kept. */
public abstract class DatabaseOptionsSkeleton extends JPanel implements Serializable {
  private static final long serialVersionUID = 1L;

  private final G2SSchemaVersion schemaVersion;
  private final JCheckBox dmvEnabled;
  private final NumericIntegerSpinner maxVoucherHistoryEntries;

  protected DatabaseOptionsSkeleton(final G2SSchemaVersion schemaVersion, final boolean dmvEnabled,
      final int maxVoucherHistoryEntries) {
    super(new BorderLayout());
    if (maxVoucherHistoryEntries < 0) {
      throw new IllegalArgumentException("Negative voucher history size: " + maxVoucherHistoryEntries);
    }
    this.schemaVersion = schemaVersion;
    this.dmvEnabled = new JCheckBox("Enabled", dmvEnabled);
    LabeledControlPanel.setLabel(this.dmvEnabled, "Data Model Viewer ");
    this.maxVoucherHistoryEntries = new NumericIntegerSpinner(maxVoucherHistoryEntries, 0, Integer.MAX_VALUE, 100);
    LabeledControlPanel.setLabel(this.maxVoucherHistoryEntries, "Max Voucher History Entries ");
    add(new LabeledControlPanel(FontFacade.STANDARD, Color.BLUE, this.dmvEnabled, this.maxVoucherHistoryEntries),
        BorderLayout.NORTH);
  }

  public G2SSchemaVersion getSchemaVersion() {
    return schemaVersion;
  }

  public boolean isDmvEnabled() {
    return dmvEnabled.isSelected();
  }

  public int getMaxVoucherHistoryEntries() {
    return maxVoucherHistoryEntries.getCurrentValue();
  }
}
