// Stand-in for the base toolkit (not in the repo, not served): base of the Scope's general options page (the floor list), called members only.
package com.radblue.g2s.scope.gui.main.options;

import com.radblue.common.gui.floorlists.FloorCell;
import com.radblue.gsa.common.gui.transcript.gsa.TranscriptControlFactory;
import com.radblue.gsa.common.gui.transcript.multicast.MulticastTranscriptControlFactory;
import com.radblue.gsa.common.gui.transcript.soap.SoapTranscriptControlFactory;
import com.radblue.gsa.common.gui.transcript.websocket.WebSocketTranscriptControlFactory;
import com.radblue.gsa.common.gui.transcript2.Transcript2ControlFactory;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

/**
 * The general options page: shows the floor list, the cells the user can open as tiles. The cells come from
 * {@link #createFloorCells}, asked once (on {@link #getFloorCells()} or when the page is first shown); a vendor page
 * appends its own cells to the base list. The stand-in Scope has no base cells, so the base list starts empty.
 */
public abstract class GeneralOptionsSkeleton extends JPanel implements Serializable {
  private static final long serialVersionUID = 1L;

  private final G2SSchemaVersion schemaVersion;
  private final DefaultListModel<FloorCell> model = new DefaultListModel<>();
  private transient List<FloorCell> floorCells;

  protected GeneralOptionsSkeleton(final G2SSchemaVersion schemaVersion) {
    super(new BorderLayout());
    this.schemaVersion = schemaVersion;
    add(new JLabel("Schema: " + schemaVersion), BorderLayout.NORTH);
    final JList<FloorCell> list = new JList<>(model);
    list.setCellRenderer(new DefaultListCellRenderer() {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getListCellRendererComponent(final JList<?> l, final Object value, final int index,
          final boolean selected, final boolean focus) {
        final FloorCell cell = (FloorCell) value;
        final JLabel label = (JLabel) super.getListCellRendererComponent(l, cell.getTitle() + " (" + cell.getShortName()
            + ")", index, selected, focus);
        label.setIcon(cell.getIcon());
        return label;
      }
    });
    final JScrollPane scroll = new JScrollPane(list);
    scroll.setBorder(new TitledBorder("Floor List"));
    add(scroll, BorderLayout.CENTER);
  }

  public G2SSchemaVersion getSchemaVersion() {
    return schemaVersion;
  }

  /** The floor cells in order (made once with new transcript factories; unmodifiable). */
  public synchronized List<FloorCell> getFloorCells() {
    if (floorCells == null) {
      floorCells = Collections.unmodifiableList(new ArrayList<>(createFloorCells(schemaVersion,
          new TranscriptControlFactory(), new SoapTranscriptControlFactory(), new MulticastTranscriptControlFactory(),
          new WebSocketTranscriptControlFactory(), new Transcript2ControlFactory())));
      floorCells.forEach(model::addElement);
    }
    return floorCells;
  }

  @Override
  public void addNotify() {
    getFloorCells();
    super.addNotify();
  }

  /** The base floor cells: a new mutable list (empty in the stand-in Scope), for a subclass to extend. */
  protected List<FloorCell> createFloorCells(final G2SSchemaVersion schemaVersion,
      final TranscriptControlFactory gsaTranscript, final SoapTranscriptControlFactory soapTranscript,
      final MulticastTranscriptControlFactory multicastTranscript,
      final WebSocketTranscriptControlFactory webSocketTranscript, final Transcript2ControlFactory gsaTranscript2) {
    return new ArrayList<>();
  }
}
