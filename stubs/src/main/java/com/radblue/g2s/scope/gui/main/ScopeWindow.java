// Stand-in for the base toolkit (not in the repo, not served): the Scope test tool's main window, called members only.
package com.radblue.g2s.scope.gui.main;

import com.radblue.common.gui.common.LabeledControlPanel;
import com.radblue.common.gui.floorlists.FloorCell;
import com.radblue.g2s.scope.engine.dmv.DataModelViewerSpike;
import com.radblue.g2s.scope.gui.main.device.CommandRegistry;
import com.radblue.g2s.scope.gui.main.device.CommandTilePanel;
import com.radblue.g2s.scope.gui.main.options.DatabaseOptionsSkeleton;
import com.radblue.g2s.scope.gui.main.options.GeneralOptionsSkeleton;
import com.radblue.g2s.scope.main.ScopeMain;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.transport.types.ResponseAPICallResult2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import uber.prime.logger.LoggerFacade;
import uber.prime.radblue.common.gui.annotations.AnnotationPresentation;
import uber.prime.utils.ClassUtil;

/** The Scope's window: EGMs, device classes, command panels, floor tiles, options pages and data model viewer. */
public class ScopeWindow extends JFrame {
  private static final long serialVersionUID = 1L;

  private final transient ScopeMain scope;
  private final CommandRegistry commandRegistry = new CommandRegistry();
  private final DefaultTreeModel egmModel = new DefaultTreeModel(new DefaultMutableTreeNode("EGMs"));
  private final JTree egmTree = new JTree(egmModel);
  private final DefaultListModel<CommandRegistry.Entry> commandModel = new DefaultListModel<>();
  private final JList<CommandRegistry.Entry> commandList = new JList<>(commandModel);
  private final JPanel commandArea = new JPanel(new BorderLayout());
  private final JLabel status = new JLabel(" ");
  private final Map<String, Component> floorTiles = new LinkedHashMap<>();
  private final transient DataModelViewerSpike dataModelViewer;
  private final DefaultTableModel dmvModel = new DefaultTableModel(new Object[] {"Notation", "Object"}, 0);
  private transient CommandTilePanel openPanel;
  private transient volatile Future<ResponseAPICallResult2<AbstractG2SCommand>> lastResult;
  private final transient ExecutorService sends = Executors.newCachedThreadPool(runnable -> {
    final Thread thread = new Thread(runnable, "scope-send");
    thread.setDaemon(true);
    return thread;
  });

  public ScopeWindow(final ScopeMain scope) {
    super("Scope: " + scope.getRegistry());
    this.scope = scope;
    final G2SSchemaVersion schema = scope.getRegistry().getSchemaVersion();
    scope.getRegistry().getCommandRegistryLoader(commandRegistry).load();
    final String vendor = scope.getRegistry().getClass().getPackage().getName().replaceAll("\\.vendor$", "");
    final GeneralOptionsSkeleton general = (GeneralOptionsSkeleton) vendorPage(vendor + ".options.GeneralOptions",
        schema);
    final DatabaseOptionsSkeleton database = (DatabaseOptionsSkeleton) vendorPage(vendor + ".options.DatabaseOptions",
        schema, true, 10000, 1000);
    final Object spike = vendorPage(vendor + ".device.dmv.DataModelViewerSpike", schema, false, true);
    dataModelViewer = spike != null ? (DataModelViewerSpike) spike : new DataModelViewerSpike(schema, false, true);

    final JTabbedPane tabs = new JTabbedPane();
    tabs.addTab("EGMs", egmTab());
    if (general != null) {
      for (final FloorCell cell : general.getFloorCells()) {
        final Component tile = cell.getFactory().getInstance();
        floorTiles.put(cell.getTitle(), tile);
        tabs.addTab(cell.getShortName(), cell.getIcon(), tile, cell.getTitle());
      }
      tabs.addTab("General Options", general);
    }
    if (database != null) {
      tabs.addTab("Database Options", database);
    }
    tabs.addTab("Data Model", dmvTab());
    tabs.addChangeListener(e -> refreshDataModel());
    add(tabs, BorderLayout.CENTER);
    add(status, BorderLayout.SOUTH);
    setSize(1000, 700);
    scope.getHost().addOnlineListener(egm -> SwingUtilities.invokeLater(this::refreshEgms));
  }

  /** Builds the window on the event thread and shows it. */
  public static ScopeWindow open(final ScopeMain scope) throws Exception {
    final ScopeWindow window = onEdt(() -> new ScopeWindow(scope));
    SwingUtilities.invokeAndWait(() -> window.setVisible(true));
    return window;
  }

  private static Object vendorPage(final String className, final Object... args) {
    try {
      return ClassUtil.newInstance(Class.forName(className), args);
    } catch (final ClassNotFoundException e) {
      return null; // the vendor has no such page
    }
  }

  private JComponent egmTab() {
    egmTree.addTreeSelectionListener(e -> showCommands());
    commandList.addListSelectionListener(e -> {
      if (!e.getValueIsAdjusting() && commandList.getSelectedValue() != null) {
        openCommand(commandList.getSelectedValue());
      }
    });
    final JButton refresh = new JButton("Refresh");
    refresh.addActionListener(e -> refreshEgms());
    final JPanel left = new JPanel(new BorderLayout());
    left.add(refresh, BorderLayout.NORTH);
    left.add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(egmTree), new JScrollPane(commandList)),
        BorderLayout.CENTER);
    return new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, commandArea);
  }

  private JComponent dmvTab() {
    final JPanel panel = new JPanel(new BorderLayout());
    final JButton refresh = new JButton("Refresh");
    refresh.addActionListener(e -> refreshDataModel());
    panel.add(refresh, BorderLayout.NORTH);
    panel.add(new JScrollPane(new JTable(dmvModel)), BorderLayout.CENTER);
    return panel;
  }

  /** Rebuilds the tree: each connected EGM with the device classes of its devices. */
  public void refreshEgms() {
    final DefaultMutableTreeNode root = new DefaultMutableTreeNode("EGMs");
    final List<CoreSmartHostEgm> egms = scope.getHost().getEgms();
    egms.sort(Comparator.comparing(egm -> egm.getEgmId().getEgmId()));
    for (final CoreSmartHostEgm egm : egms) {
      final DefaultMutableTreeNode node = new DefaultMutableTreeNode(egm.getEgmId().getEgmId());
      final List<DeviceClass> classes = new ArrayList<>();
      for (final AbstractDevice device : egm.getDevices(AbstractDevice.class)) {
        if (!classes.contains(device.getDeviceClass())) {
          classes.add(device.getDeviceClass());
        }
      }
      classes.sort(Comparator.comparing(DeviceClass::getElementName));
      classes.forEach(c -> node.add(new DefaultMutableTreeNode(c)));
      root.add(node);
    }
    egmModel.setRoot(root);
    for (int i = 0; i < egmTree.getRowCount(); i++) {
      egmTree.expandRow(i);
    }
  }

  private void showCommands() {
    commandModel.clear();
    final TreePath path = egmTree.getSelectionPath();
    if (path != null && path.getPathCount() == 3) {
      commandRegistry.getCommands((DeviceClass) ((DefaultMutableTreeNode) path.getLastPathComponent())
          .getUserObject()).forEach(commandModel::addElement);
    }
  }

  /** Selects the EGM's device class in the tree; returns the commands then listed. */
  public List<CommandRegistry.Entry> selectDeviceClass(final EgmId egmId, final DeviceClass deviceClass)
      throws Exception {
    return onEdt(() -> {
      refreshEgms();
      final DefaultMutableTreeNode root = (DefaultMutableTreeNode) egmModel.getRoot();
      for (int i = 0; i < root.getChildCount(); i++) {
        final DefaultMutableTreeNode egm = (DefaultMutableTreeNode) root.getChildAt(i);
        for (int j = 0; egm.getUserObject().equals(egmId.getEgmId()) && j < egm.getChildCount(); j++) {
          final DefaultMutableTreeNode node = (DefaultMutableTreeNode) egm.getChildAt(j);
          if (node.getUserObject().equals(deviceClass)) {
            egmTree.setSelectionPath(new TreePath(node.getPath()));
            final List<CommandRegistry.Entry> result = new ArrayList<>();
            for (int k = 0; k < commandModel.size(); k++) {
              result.add(commandModel.get(k));
            }
            return result;
          }
        }
      }
      throw new IllegalArgumentException(egmId + " has no device of class " + deviceClass);
    });
  }

  /** Chooses the listed command by its element name (e.g. "masterReset"); returns the panel it opened. */
  public CommandTilePanel chooseCommand(final String commandName) throws Exception {
    return onEdt(() -> {
      for (int i = 0; i < commandModel.size(); i++) {
        if (commandModel.get(i).getCommandName().equals(commandName)) {
          commandList.setSelectedIndex(i);
          return openPanel;
        }
      }
      throw new IllegalArgumentException(commandName + " is not listed");
    });
  }

  private void openCommand(final CommandRegistry.Entry entry) {
    final TreePath path = egmTree.getSelectionPath();
    final CoreSmartHostEgm egm = scope.getHost().getEgm(EgmId.getInstance(
        (String) ((DefaultMutableTreeNode) path.getPathComponent(1)).getUserObject()));
    final List<AbstractDevice> devices = egm.getDevices(AbstractDevice.class);
    devices.sort(Comparator.comparingLong(d -> d.getDeviceId().getValue()));
    final AbstractDevice device = devices.stream().filter(d -> d.getDeviceClass().equals(entry.getDeviceClass()))
        .findFirst().orElseThrow(() -> new IllegalStateException("No " + entry.getDeviceClass() + " device"));
    commandArea.removeAll();
    try {
      openPanel = entry.getPanelClass() == null ? new GenericCommandPanel(device, entry.getCommandClass())
          : newPanel(entry.getPanelClass(), device, devices);
      openPanel.setSender(command -> send(egm, command));
      openPanel.buildMainControl();
      commandArea.add(new JLabel(entry.getCommandName() + " for " + egm.getEgmId().getEgmId() + " "
          + device.toDisplayable()), BorderLayout.NORTH);
      commandArea.add(new JScrollPane(openPanel), BorderLayout.CENTER);
      commandArea.add(openPanel.createSendButton(), BorderLayout.SOUTH);
    } catch (final RuntimeException e) {
      LoggerFacade.errorf(e, "Cannot open %s", entry);
      openPanel = null;
      commandArea.add(new JLabel("Cannot open " + entry + ": " + e), BorderLayout.NORTH);
    }
    commandArea.revalidate();
    commandArea.repaint();
  }

  /** The panel through its marked constructor: the device for an AbstractDevice, the EGM's devices for a List. */
  private static CommandTilePanel newPanel(final Class<?> panelClass, final AbstractDevice device,
      final List<AbstractDevice> devices) {
    for (final Constructor<?> constructor : panelClass.getDeclaredConstructors()) {
      if (constructor.isAnnotationPresent(ClassUtil.NewInstanceConstructor.class)) {
        final Class<?>[] types = constructor.getParameterTypes();
        final Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
          args[i] = List.class.isAssignableFrom(types[i]) ? devices : device;
        }
        return (CommandTilePanel) ClassUtil.newInstance(panelClass, args);
      }
    }
    return (CommandTilePanel) ClassUtil.newInstance(panelClass, device);
  }

  /** Sends to the EGM off the window's thread; the answer (or error) shows in the status line and is kept. */
  private void send(final CoreSmartHostEgm egm, final AbstractG2SCommand command) {
    lastResult = sends.submit(() -> {
      final ResponseAPICallResult2<AbstractG2SCommand> result = egm.sendRequest(command, AbstractG2SCommand.class);
      final String text = command.getSummary() + ": " + (result.isError() ? "error " + result.getErrorCode() + " "
          + result.getErrorText() : result.getResponse().getSummary());
      SwingUtilities.invokeLater(() -> status.setText(text));
      return result;
    });
  }

  /** The EGM's answer to the last command a panel sent, once it has come. */
  public ResponseAPICallResult2<AbstractG2SCommand> getLastResult() throws InterruptedException, ExecutionException {
    final Future<ResponseAPICallResult2<AbstractG2SCommand>> result = lastResult;
    return result == null ? null : result.get();
  }

  /** The tile of the floor cell with this title. */
  public Component getFloorTile(final String title) {
    return floorTiles.get(title);
  }

  public DataModelViewerSpike getDataModelViewer() {
    return dataModelViewer;
  }

  public CommandRegistry getCommandRegistry() {
    return commandRegistry;
  }

  private void refreshDataModel() {
    dmvModel.setRowCount(0);
    dataModelViewer.getEntries().forEach((notation, object) -> dmvModel.addRow(new Object[] {notation, object}));
  }

  private static <T> T onEdt(final Callable<T> work) throws Exception {
    if (SwingUtilities.isEventDispatchThread()) {
      return work.call();
    }
    final AtomicReference<T> result = new AtomicReference<>();
    final AtomicReference<Exception> failure = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      try {
        result.set(work.call());
      } catch (final Exception e) {
        failure.set(e);
      }
    });
    if (failure.get() != null) {
      throw failure.get();
    }
    return result.get();
  }

  /**
   * The panel of a command registered without one. A command class with a (device, CommandParams) constructor shows
   * one field per editable getter carrying an AnnotationPresentation (a check box for a boolean, else a text field),
   * labelled with its name and seeded with its default value; Send builds the command through that constructor with
   * the entered values (an empty field leaves the constructor's fallback). Any other command is built from the
   * device, as the start does.
   */
  static final class GenericCommandPanel extends CommandTilePanel {
    private static final long serialVersionUID = 1L;
    private final Map<String, JComponent> fields = new LinkedHashMap<>();

    GenericCommandPanel(final AbstractDevice device, final Class<? extends AbstractG2SCommand> commandClass) {
      super(device, commandClass);
      if (paramsConstructor() != null) {
        Arrays.stream(commandClass.getMethods())
            .filter(m -> m.getParameterCount() == 0 && m.isAnnotationPresent(AnnotationPresentation.class)
                && m.getAnnotation(AnnotationPresentation.class).isEditable())
            .sorted(Comparator.comparingInt(m -> m.getAnnotation(AnnotationPresentation.class).displayIndex()))
            .forEach(m -> {
              final AnnotationPresentation presentation = m.getAnnotation(AnnotationPresentation.class);
              final JComponent field = m.getReturnType() == boolean.class
                  ? new JCheckBox("", Boolean.parseBoolean(presentation.defaultValue()))
                  : new JTextField(presentation.defaultValue(), 20);
              LabeledControlPanel.setLabel(field, presentation.name());
              fields.put(presentation.name(), field);
            });
      }
      add(fields.isEmpty() ? new JLabel(commandClass.getSimpleName() + ": no parameters; Send builds it with its"
          + " defaults.") : new LabeledControlPanel(getFont(), getForeground(), fields.values().toArray(
          new Component[0])));
    }

    private Constructor<?> paramsConstructor() {
      try {
        return getCommandClass().getConstructor(G2sCommandDevice.class, AbstractG2SCommand.CommandParams.class);
      } catch (final NoSuchMethodException e) {
        return null;
      }
    }

    @Override
    protected AbstractG2SCommand convertControlToPojo(final AbstractDevice targetDevice) {
      if (!fields.isEmpty()) {
        final AbstractG2SCommand.CommandParams params = new AbstractG2SCommand.CommandParams();
        fields.forEach((name, field) -> params.put(name, field instanceof JCheckBox ? ((JCheckBox) field).isSelected()
            : ((JTextField) field).getText().trim().isEmpty() ? null : ((JTextField) field).getText().trim()));
        return (AbstractG2SCommand) ClassUtil.getConstructor(getCommandClass(), G2sCommandDevice.class,
            AbstractG2SCommand.CommandParams.class).newInstance(targetDevice, params);
      }
      try {
        return ScopeMain.newCommand(getCommandClass(), targetDevice);
      } catch (final RuntimeException e) { // (device, values...): zero, false, "" and empty collections
        for (final Constructor<?> constructor : getCommandClass().getConstructors()) {
          final Class<?>[] types = constructor.getParameterTypes();
          final Object[] args = new Object[types.length];
          for (int i = 1; i < types.length; i++) {
            args[i] = types[i] == boolean.class ? Boolean.FALSE : types[i] == long.class ? Long.valueOf(0)
                : types[i] == int.class ? Integer.valueOf(0) : types[i] == String.class ? ""
                : Collection.class.isAssignableFrom(types[i]) ? new ArrayList<>() : null;
          }
          if (types.length > 1 && types[0] == G2sCommandDevice.class
              && Arrays.stream(args).skip(1).allMatch(java.util.Objects::nonNull)) {
            args[0] = targetDevice;
            return (AbstractG2SCommand) ClassUtil.getConstructor(getCommandClass(), types).newInstance(args);
          }
        }
        throw e;
      }
    }
  }
}
