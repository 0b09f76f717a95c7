/*
 * Opens the ScopeWindow over a running ScopeMain, starts the shipped SmartEGM, and drives the
 * window's command panels, floor tiles and option pages as a user would. It then checks what
 * reached the EGM, its logs and both meters. Swing is touched only through onEdt; each send is
 * followed by an EGM flush, and the outcomes are polled with await. Every EGM started is kept in
 * EGMS so stop can shut it down, and job5 adds a second EGM under its own id and port.
 */
package com.dravidor.g2s.scope.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dravidor.g2s.scope.gui.main.creditmeter.PnlCreditMeterTransactionsTile;
import com.dravidor.g2s.scope.gui.main.device.gameconfig.PnlGamePlayDenomSelector;
import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMetersDatabaseServiceApi;
import com.dravidor.gsa.g2s.core.enums.GTKCashoutRequestState;
import com.dravidor.gsa.g2s.core.enums.GTKDeviceClass;
import com.dravidor.gsa.g2s.core.enums.GTKMasterResetState;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigGameChangeLogEntry;
import com.dravidor.gsa.g2s.devices.GTKCabinetDevice;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.LogManager;
import com.radblue.common.gui.common.LabeledControlPanel;
import com.radblue.common.gui.common.NumericIntegerSpinner;
import com.radblue.common.gui.dialogs.DialogFacade;
import com.radblue.common.gui.swing.IntegerTextField;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmConfigImpl;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmImpl;
import com.radblue.g2s.egm.main.SmartEgmMain;
import com.radblue.g2s.scope.gui.main.ScopeWindow;
import com.radblue.g2s.scope.gui.main.device.CommandRegistry;
import com.radblue.g2s.scope.gui.main.device.CommandTilePanel;
import com.radblue.g2s.scope.gui.main.device.G2sAuthorizeItemImpl;
import com.radblue.g2s.scope.gui.main.device.PnlAuthItemTable;
import com.radblue.g2s.scope.main.ScopeMain;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.enums.G2sChangeStatus;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.GamePlayDevice;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

/** The Scope's screens under a display: ScopeMain with its window and the shipped SmartEGM on loopback. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScopeWindowJobsTest {
  private static final EgmId EGM_ID = EgmId.getInstance("GTK_EGM1");
  /**
   * The title shared by the harness frame in job1, the floor tile in job2 and the last floor-list
   * cell in job8.
   */
  private static final String CREDIT_METER = "Credit Meter Transactions";
  @ClassRule
  public static final TemporaryFolder FOLDER = new TemporaryFolder();
  /**
   * Every EGM startEgm has started, including the extra one from job5, so stop can flush and stop
   * each of them.
   */
  private static final List<SmartEgmImpl> EGMS = new ArrayList<>();
  private static String coreConfig;
  private static ScopeMain scope;
  private static ScopeWindow window;
  private static SmartEgmImpl egm;
  private static SmartEgmMain console;

  /**
   * The window is opened before scope.start so it exists when the Scope begins reporting.
   */
  @BeforeClass
  public static void startScopeAndEgm() throws Exception {
    coreConfig = System.getProperty("uber.core.config");
    System.setProperty("uber.core.config", FOLDER.getRoot().getPath());
    scope = new ScopeMain(new File("../001_dravidor/config/scope-settings.xml"));
    window = ScopeWindow.open(scope);
    scope.start();
    egm = startEgm(new File("config/smartegm-config.xml"));
    console = new SmartEgmMain(egm, System.out);
  }

  @AfterClass
  public static void stop() throws Exception {
    // Clears any answerer a failed job left installed, so dialogs are no longer answered
    // automatically.
    DialogFacade.setAnswerer(null);
    for (final SmartEgmImpl each : EGMS) {
      each.flush(5000);
      each.stop();
    }
    if (scope != null) {
      scope.shutdown();
    }
    // Disposes every frame on the event thread, including the harness frame that job1 opens.
    SwingUtilities.invokeAndWait(() -> Arrays.stream(Frame.getFrames()).forEach(Frame::dispose));
    if (coreConfig != null) {
      System.setProperty("uber.core.config", coreConfig);
    } else {
      System.clearProperty("uber.core.config");
    }
  }

  // ------------------------------------------------------------------------------------------------ helpers

  private static SmartEgmImpl startEgm(final File file) throws Exception {
    final SmartEgmConfigImpl config = new SmartEgmConfigImpl(file);
    final SmartEgmImpl result = (SmartEgmImpl) ClassUtil.newInstance(Class.forName(config.getClassName(
        "smart-egm-class")), config);
    result.start();
    EGMS.add(result);
    assertTrue(result.flush(10000));
    // Looks the EGM up by its own id rather than EGM_ID, so the same helper serves the second EGM
    // of job5.
    await("the Scope sees the EGM online", () -> scope.getHost().getEgm(result.getEgmId()) != null);
    assertTrue(scope.getHost().getEgm(result.getEgmId()).awaitOnline(30000));
    return result;
  }

  private static void run(final String line) throws InterruptedException {
    // Always uses the first EGM's console and flushes that EGM, whatever others are running.
    assertFalse(line, console.execute(line).isError());
    assertTrue(egm.flush(10000));
  }

  /** Opens the command from the EGM's device class in the window. */
  private static CommandTilePanel open(final EgmId egmId, final DeviceClass deviceClass, final String command)
      throws Exception {
    // Selects the device class first, because chooseCommand picks from the commands of the class
    // now selected.
    window.selectDeviceClass(egmId, deviceClass);
    final CommandTilePanel panel = window.chooseCommand(command);
    assertNotNull(command + " opens", panel);
    return panel;
  }

  private static void send(final CommandTilePanel panel) throws Exception {
    // The send runs on the event thread. Calling getLastResult afterwards and then flushing lets
    // the EGM's answer go out before the caller checks.
    onEdt(panel::send);
    window.getLastResult();
    assertTrue(egm.flush(10000));
  }

  private static GTKCabinetDevice cabinet() {
    return egm.getDeviceManager().getFirstDevice(GTKCabinetDevice.class);
  }

  private static long egmMeter() {
    return cabinet().getCashableCreditMeter().getValue();
  }

  private static long hostMeter() {
    return PlatformServicesManagerFactoryImpl.newInstance().getInstance().getServiceApi(
        CashableCreditMetersDatabaseServiceApi.class).get().getOrCreateRecord(EGM_ID).getCashableCreditMeterValue()
        .getValue();
  }

  private static LogManager logs(final SmartEgmImpl of) {
    // The cast requires the EGM's log manager to be the GTK LogManager that provides the cabinet
    // and game-change logs.
    return (LogManager) of.getLogManager();
  }

  private static void await(final String what, final BooleanSupplier condition) throws InterruptedException {
    // Polls up to 300 times, 50 ms apart, about 15 s, then asserts the condition once more.
    for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
    }
    assertTrue(what, condition.getAsBoolean());
  }

  private static <T> T onEdt(final Callable<T> work) throws Exception {
    final AtomicReference<T> result = new AtomicReference<>();
    final AtomicReference<Exception> failure = new AtomicReference<>();
    // invokeAndWait blocks until the work has run on the event thread. An Exception thrown there
    // is stored and rethrown on the calling thread, so callers see the real failure.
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

  private static <T extends Component> List<T> find(final Component root, final Class<T> type) {
    final List<T> result = new ArrayList<>();
    // Depth-first, root first, then the children in getComponents order. The root itself counts
    // when it is of the type.
    if (type.isInstance(root)) {
      result.add(type.cast(root));
    }
    if (root instanceof Container) {
      for (final Component child : ((Container) root).getComponents()) {
        result.addAll(find(child, type));
      }
    }
    return result;
  }

  private static <T extends Component> T findOne(final Component root, final Class<T> type) {
    final List<T> found = find(root, type);
    // Exactly one match is required. The message names the type and the container searched.
    assertEquals(type.getSimpleName() + " in " + root.getClass().getSimpleName(), 1, found.size());
    return found.get(0);
  }

  private static <T extends javax.swing.JComponent> T labeled(final Component root, final Class<T> type, final String label) {
    for (final T each : find(root, type)) {
      // The label must match exactly, leading and trailing spaces included. For example, " Host
      // Request Cashout Amount" differs from "Host Request Cashout Amount". The first match in
      // search order wins.
      if (label.equals(each.getClientProperty(LabeledControlPanel.LABEL))) {
        return each;
      }
    }
    throw new AssertionError("no control labelled '" + label + "'");
  }

  private static AbstractButton button(final Component root, final String text) {
    for (final AbstractButton each : find(root, AbstractButton.class)) {
      // Compares the button text exactly and returns the first match found.
      if (text.equals(each.getText())) {
        return each;
      }
    }
    throw new AssertionError("no button " + text);
  }

  private static List<String> column(final JTable table, final int column) throws Exception {
    return onEdt(() -> {
      final List<String> result = new ArrayList<>();
      for (int row = 0; row < table.getRowCount(); row++) {
        // Reads the cells on the event thread. String.valueOf turns a null cell into "null".
        result.add(String.valueOf(table.getValueAt(row, column)));
      }
      return result;
    });
  }

  // ------------------------------------------------------------------------------------------------ the jobs

  @Test
  public void job1TileHarnessShowsTheSixEventsFiltersByEgmAndAsksBeforeClearing() throws Exception {
    // Runs the tile's own main, which builds the frame this job then finds by title among the
    // showing frames.
    PnlCreditMeterTransactionsTile.main(new String[0]);
    final JFrame frame = onEdt(() -> Arrays.stream(Frame.getFrames()).filter(f -> f instanceof JFrame
        && CREDIT_METER.equals(f.getTitle()) && f.isShowing()).map(f -> (JFrame) f).findFirst().orElse(null));
    assertNotNull("the harness window shows", frame);
    assertEquals(700, frame.getWidth());
    assertEquals(500, frame.getHeight());
    final JTable table = findOne(frame, JTable.class);
    // The harness shows six rows, listed by EGM in this order.
    assertEquals(Arrays.asList("GTK_1234", "GTK_1235", "GTK_1234", "GTK_1235", "GTK_1234", "GTK_1236"),
        column(table, 0));
    @SuppressWarnings("unchecked")
    final JComboBox<String> filter = findOne(frame, JComboBox.class);
    assertEquals(Arrays.asList("<All EGMs>", "GTK_1234", "GTK_1235", "GTK_1236"), onEdt(() -> {
      final List<String> items = new ArrayList<>();
      for (int i = 0; i < filter.getItemCount(); i++) {
        items.add(filter.getItemAt(i));
      }
      return items;
    }));
    // Selecting each EGM must leave only its rows: 3, 2 and 1, which add up to the six shown for
    // all EGMs.
    for (final String[] expected : new String[][] {{"GTK_1234", "3"}, {"GTK_1235", "2"}, {"GTK_1236", "1"}}) {
      onEdt(() -> {
        filter.setSelectedItem(expected[0]);
        return null;
      });
      assertEquals(expected[0], Integer.parseInt(expected[1]), column(table, 0).size());
      assertTrue(column(table, 0).stream().allMatch(expected[0]::equals));
    }
    onEdt(() -> {
      filter.setSelectedItem("<All EGMs>");
      return null;
    });
    final List<String> asked = new ArrayList<>();
    // The answerer records the dialog title and returns false, because add returns true and "&&
    // false" makes the result false. The clear is therefore refused.
    DialogFacade.setAnswerer((question, title) -> asked.add(title) && false);
    onEdt(() -> {
      button(frame, "Clear All").doClick();
      return null;
    });
    assertEquals(Arrays.asList("Confirm Clear"), asked);
    assertEquals("a refusal keeps the rows", 6, table.getRowCount());
    // The dialog is now answered yes, so Clear All must empty the table.
    DialogFacade.setAnswerer((question, title) -> true);
    onEdt(() -> {
      button(frame, "Clear All").doClick();
      return null;
    });
    assertEquals(0, (int) onEdt(table::getRowCount));
    // Removes the answerer so later jobs get no automatic answers.
    DialogFacade.setAnswerer(null);
  }

  @Test
  public void job2TheScopesTileShowsTheTransactionsOfPlayCoinsAndNotes() throws Exception {
    // Uses the Scope's own floor tile of that title, not the harness frame.
    final JTable table = findOne(window.getFloorTile(CREDIT_METER), JTable.class);
    run("coins 2");
    run("note 500000");
    run("play 5");
    final List<String> actions = new ArrayList<>();
    // Rebuilds the list on every poll from the rows of EGM_ID only, reading actions from column 2.
    // Exceptions are wrapped because a BooleanSupplier cannot throw checked ones.
    await("the tile shows the coin, the note and the win", () -> {
      try {
        actions.clear();
        final List<String> egms = column(table, 0);
        final List<String> all = column(table, 2);
        for (int i = 0; i < egms.size(); i++) {
          if (egms.get(i).equals(EGM_ID.getEgmId())) {
            actions.add(all.get(i));
          }
        }
        return actions.containsAll(Arrays.asList("Coin In", "Note Committed", "Win - Commit"));
      } catch (final Exception e) {
        throw new IllegalStateException(e);
      }
    });
  }

  @Test
  public void job3CashoutPanelDefaultsToTheHostMeterAndItsSendCashesOut() throws Exception {
    run("coins 4");
    final CommandTilePanel panel = open(EGM_ID, DeviceClass.CABINET, "initiateCashoutRequest");
    // This label has a leading space. labeled matches it exactly.
    final NumericIntegerSpinner amount = labeled(panel, NumericIntegerSpinner.class, " Host Request Cashout Amount");
    // The amount field starts at the Scope's recorded cashable meter.
    assertEquals(hostMeter(), amount.getCurrentValue());
    final long before = egmMeter();
    onEdt(() -> {
      // Requests a 30000 cashout with request id 91.
      amount.setValue(30000);
      labeled(panel, NumericIntegerSpinner.class, " Request ID").setValue(91);
      return null;
    });
    send(panel);
    // Waits until the EGM's latest host-cashout log entry is request 91 in state COMMIT_ACKED.
    await("the EGM cashes out and the host acknowledges", () -> logs(egm).getCabinetHostCashoutLog().getLatest() != null
        && logs(egm).getCabinetHostCashoutLog().getLatest().getRequestId() == 91
        && logs(egm).getCabinetHostCashoutLog().getLatest().getCashoutRequestState()
            == GTKCashoutRequestState.COMMIT_ACKED);
    // The EGM's meter falls by exactly 30000, and the Scope's meter follows it.
    assertEquals(before - 30000, egmMeter());
    assertEquals(egmMeter(), hostMeter());
  }

  @Test
  public void job4MasterResetPanelResetsAtOnceWithoutAuthorizeItemsAndWaitsWithThem() throws Exception {
    run("coins 2");
    final CommandTilePanel panel = open(EGM_ID, DeviceClass.CABINET, "masterReset");
    final PnlAuthItemTable items = findOne(panel, PnlAuthItemTable.class);
    onEdt(() -> {
      labeled(panel, NumericIntegerSpinner.class, "Request Id : ").setValue(93);
      // Add puts one authorize item into the table. The test then expects it to be for host 1.
      button(items, "Add").doClick();
      return null;
    });
    send(panel);
    // With an authorize item present, request 93 stays PENDING rather than running.
    await("the reset waits for host 1", () -> logs(egm).getCabinetMasterResetLog().getLatest().getRequestId() == 93
        && logs(egm).getCabinetMasterResetLog().getLatest().getMasterResetState() == GTKMasterResetState.PENDING);
    assertEquals(HostId.getInstance(1), ((G2sAuthorizeItemImpl) items.getList().get(0)).getHostId());
    // The meter still shows the credit from "coins 2", which proves nothing has been reset yet.
    assertTrue("nothing is reset yet", egmMeter() > 0);
    final CommandTilePanel authorize = open(EGM_ID, DeviceClass.CABINET, "authorizeMasterReset");
    onEdt(() -> {
      labeled(authorize, JTextField.class, "Request ID").setText("93");
      labeled(authorize, JCheckBox.class, "Authorized").setSelected(true);
      return null;
    });
    send(authorize);
    // The error text is the failure message. An error makes the expected value null, so the
    // failure shows the text instead of a summary.
    assertEquals(String.valueOf(window.getLastResult().getErrorText()), "cabinet.masterResetStatus",
        window.getLastResult().isError() ? null : window.getLastResult().getResponse().getSummary());
    // Once authorized, reset 93 zeroes both the EGM's meter and the Scope's meter.
    await("the authorized reset zeroes both meters", () -> egmMeter() == 0 && hostMeter() == 0);

    run("coins 2");
    final CommandTilePanel plain = open(EGM_ID, DeviceClass.CABINET, "masterReset");
    onEdt(() -> {
      labeled(plain, NumericIntegerSpinner.class, "Request Id : ").setValue(94);
      return null;
    });
    send(plain);
    // Request 94 has no authorize items, so it zeroes both meters at once and becomes the latest
    // log entry.
    await("a reset without authorize items runs at once", () -> egmMeter() == 0 && hostMeter() == 0
        && logs(egm).getCabinetMasterResetLog().getLatest().getRequestId() == 94);
  }

  @Test
  public void job5SetGameChangePanelSelectsPerGamePlayDeviceAppliesAndIsRefusedWithoutOne() throws Exception {
    // The panel needs the Scope's startup results for this EGM before it can fill the denomination
    // row.
    await("the Scope has asked the EGM for its denominations", () -> scope.getStartupResults(EGM_ID) != null);
    final CommandTilePanel panel = open(EGM_ID, GTKDeviceClass.GTK_GAME_CONFIG, "setGameChange");
    final PnlGamePlayDenomSelector row = findOne(panel, PnlGamePlayDenomSelector.class);
    // The row starts with the EGM's active denominations, 1000 and 5000.
    assertEquals("the EGM's active denominations", Arrays.asList(1000L, 5000L), row.getSelectedDenomsAsIds().stream()
        .map(G2sDenomId::getValue).collect(java.util.stream.Collectors.toList()));
    onEdt(() -> {
      // Clear Selection disables the game-play device and empties its denominations.
      button(panel, "Clear Selection").doClick();
      return null;
    });
    assertFalse(row.isGamePlayDeviceEnabled());
    assertTrue(row.getSelectedDenomsAsIds().isEmpty());
    onEdt(() -> {
      // Select All re-enables the device and picks all 3 denominations. 95 goes into the panel's
      // only IntegerTextField as the game change id.
      button(panel, "Select All").doClick();
      findOne(panel, IntegerTextField.class).setText("95");
      return null;
    });
    assertTrue(row.isGamePlayDeviceEnabled());
    assertEquals(3, row.getSelectedDenomsAsIds().size());
    send(panel);
    assertEquals(String.valueOf(window.getLastResult().getErrorText()), "gameConfig.gameChangeStatus",
        window.getLastResult().isError() ? null : window.getLastResult().getResponse().getSummary());
    // Waits for a log entry with change id 95 whose status is APPLIED.
    await("the EGM applies change 95", () -> {
      for (final GtkGameConfigGameChangeLogEntry entry : logs(egm).getGameChangeLog().getAll()) {
        if (entry.getGameChangeId() == 95 && entry.getChangeStatus() == G2sChangeStatus.APPLIED) {
          return true;
        }
      }
      return false;
    });
    // 25000 is the third denomination. It was inactive before and has been active since change 95
    // applied.
    assertTrue("the inactive denom is active now", egm.getDeviceManager().getFirstDevice(GamePlayDevice.class)
        .isActiveGameDenom(G2sDenomId.getInstance(25000)));

    // A second config with another EGM id and port. The (?s) regex removes the game-play element
    // even when it spans several lines.
    final String config = new String(Files.readAllBytes(new File("config/smartegm-config.xml").toPath()),
        StandardCharsets.UTF_8).replace("GTK_EGM1", "GTK_EGM2").replace("18082", "18083")
        .replaceAll("(?s)<edm:game-play .*?</edm:game-play>", "");
    final File file = FOLDER.newFile("no-game-play.xml");
    Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
    final SmartEgmImpl bare = startEgm(file);
    final CommandTilePanel refused = open(bare.getEgmId(), GTKDeviceClass.GTK_GAME_CONFIG, "setGameChange");
    // Without a game-play device the panel shows no denomination row.
    assertTrue(find(refused, PnlGamePlayDenomSelector.class).isEmpty());
    try {
      // onEdt rethrows the IllegalArgumentException from the panel's send on this thread.
      onEdt(refused::send);
      fail("Send without a game-play device");
    } catch (final IllegalArgumentException expected) {
      // the command refuses an empty list of game combos
    }
    assertTrue(bare.flush(10000));
    // The EGM's game-change log stays empty, which shows the refused send never left the Scope.
    assertTrue("nothing reached the EGM", logs(bare).getGameChangeLog().getAll().isEmpty());
  }

  @Test
  public void job6SetRemoteKeyOffPanelIsFilledFromTheEgmsHandpayRequestAndKeysItOff() throws Exception {
    // The console's message contains the transaction id as its second space-separated word.
    final String requested = console.execute("handpay 2500000").getMessage();
    assertTrue(egm.flush(10000));
    final CommandTilePanel panel = open(EGM_ID, DeviceClass.HANDPAY, "setRemoteKeyOff");
    // The panel is filled from the EGM's handpay request. For example, a message whose second word
    // is 17 means a Transaction ID of 17.
    assertEquals(requested, Integer.parseInt(requested.split(" ")[1]),
        labeled(panel, NumericIntegerSpinner.class, "Transaction ID ").getCurrentValue());
    assertEquals(2500000, labeled(panel, NumericIntegerSpinner.class, "Cashable Amount ").getCurrentValue());
    assertEquals(0, labeled(panel, NumericIntegerSpinner.class, "Promo Amount ").getCurrentValue());
    send(panel);
    assertFalse(String.valueOf(window.getLastResult().getErrorText()), window.getLastResult().isError());
    assertEquals("handpayKeyedOff", window.getLastResult().getResponse().getCommandName());
  }

  @Test
  public void job7RegistryListsTheGtkCommandsPerClassWithoutTheRemovedOnesAndEachOpensAndSends() throws Exception {
    // The commands of each class are listed in registry order, and the removed commands do not
    // appear.
    assertEquals(Arrays.asList("getCabinetStatus", "getOperatingHours", "setOperatingHours", "initiateCashoutRequest",
        "getHostCashoutLogStatus", "getHostCashoutLog", "masterReset", "authorizeMasterReset"),
        names(window.selectDeviceClass(EGM_ID, DeviceClass.CABINET)));
    assertEquals(Arrays.asList("getCoinsAcceptedStatus", "getCoinsAccepted"),
        names(window.selectDeviceClass(EGM_ID, DeviceClass.COIN_ACCEPTOR)));
    assertEquals(Arrays.asList("cancelPackage", "pausePackage", "resumePackage"),
        names(window.selectDeviceClass(EGM_ID, DeviceClass.DOWNLOAD)));
    assertEquals(Arrays.asList("getGameConfigProfile", "setGameChange", "getGameConfigStatus", "authorizeGameChange",
        "cancelGameChange", "enterGameChangeMode", "getGameChangeModeStatus", "getGameChangeLogStatus",
        "getGameChangeLog"), names(window.selectDeviceClass(EGM_ID, GTKDeviceClass.GTK_GAME_CONFIG)));
    assertEquals(Arrays.asList("setRemoteKeyOff"), names(window.selectDeviceClass(EGM_ID, DeviceClass.HANDPAY)));
    assertTrue(window.getCommandRegistry().getCommands(DeviceClass.PLAYER).isEmpty());
    assertTrue(window.getCommandRegistry().getCommands(DeviceClass.GAT).isEmpty());

    final CoreSmartHostEgm host = scope.getHost().getEgm(EGM_ID);
    // Sends every listed command of every class the EGM has a device for. A class without such a
    // device is skipped.
    for (final DeviceClass deviceClass : window.getCommandRegistry().getDeviceClasses()) {
      if (host.getDevices(AbstractDevice.class).stream().noneMatch(d -> d.getDeviceClass().equals(deviceClass))) {
        continue; // the SmartEGM has no such device to answer
      }
      for (final CommandRegistry.Entry entry : window.selectDeviceClass(EGM_ID, deviceClass)) {
        final CommandTilePanel panel = open(EGM_ID, deviceClass, entry.getCommandName());
        send(panel);
        assertEquals(entry.getCommandClass(), panel.getCommandClass());
        assertNotNull(entry + " reached the EGM", window.getLastResult());
        // An error passes unless its code starts with G2S_APX008.
        assertTrue(entry + " was answered: " + window.getLastResult(), !window.getLastResult().isError()
            || !window.getLastResult().getErrorCode().startsWith("G2S_APX008"));
      }
    }
  }

  private static List<String> names(final List<CommandRegistry.Entry> entries) {
    final List<String> result = new ArrayList<>();
    entries.forEach(entry -> result.add(entry.getCommandName()));
    return result;
  }

  @Test
  public void job8OptionsPagesOpenAndTheDataModelViewerShowsStorageItemsUnderTheirDevice() throws Exception {
    final JTabbedPane tabs = findOne(window.getContentPane(), JTabbedPane.class);
    for (final String page : new String[] {"General Options", "Database Options", "Credit Meter"}) {
      // Selects each page by tab title on the event thread and returns the component now shown.
      final Component shown = onEdt(() -> {
        tabs.setSelectedIndex(tabs.indexOfTab(page));
        return tabs.getSelectedComponent();
      });
      assertTrue(page + " shows", onEdt(shown::isShowing));
    }
    // Reads the last cell of the floor list on the General Options page.
    assertEquals("the floor list ends with the credit meter cell", CREDIT_METER, onEdt(() -> {
      final javax.swing.JList<?> list = findOne(tabs.getComponentAt(tabs.indexOfTab("General Options")),
          javax.swing.JList.class);
      return ((com.radblue.common.gui.floorlists.FloorCell) list.getModel().getElementAt(list.getModel().getSize()
          - 1)).getTitle();
    }));
    send(open(EGM_ID, DeviceClass.STORAGE, "getStorageInfo"));
    // The viewer must hold an entry for this EGM that contains ".storageInfo." and ends with "
    // [1]".
    await("the viewer shows storage item 1 under its device", () -> window.getDataModelViewer().getEntries().keySet()
        .stream().anyMatch(notation -> notation.startsWith("EGM." + EGM_ID.getEgmId() + ".")
            && notation.contains(".storageInfo.") && notation.endsWith(" [1]")));
  }

  @Test
  public void job9GenericPanelPausesThePackageEnteredInItsField() throws Exception {
    final CommandTilePanel panel = open(EGM_ID, DeviceClass.DOWNLOAD, "pausePackage");
    // The Transfer ID field starts at "0".
    assertEquals("seeded with the default", "0", labeled(panel, JTextField.class, "Transfer ID").getText());
    onEdt(() -> {
      labeled(panel, JTextField.class, "Package ID").setText("GTK_PKG1");
      return null;
    });
    send(panel);
    assertFalse(String.valueOf(window.getLastResult().getErrorText()), window.getLastResult().isError());
    // The response's pkgId attribute echoes the entered package id, which shows the EGM paused
    // exactly that package.
    assertEquals("the EGM paused the entered package", "GTK_PKG1",
        W3CUtils.getAttribute(window.getLastResult().getResponse().getCommandNode(), "pkgId"));
  }
}
