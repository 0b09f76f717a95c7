/*
 * Drives the GTK EGM and the host through whole transactions and checks the records on both sides
 * after each one. One host and one EGM are started for the whole class and shared by every test,
 * so the tests run in method-name order. Console actions go through run, host requests through ask
 * (the answer must not be an error) or send (the error code is returned), and waits go through
 * await. Each of these helpers ends with egm.flush, so assertions read logs and meters only after
 * the EGM's outgoing messages have been answered. Event and error codes are collected from the
 * EGM's log into a shared list, and binding-interface arguments are built as dynamic proxies.
 */
package com.dravidor.gsa.g2s.egm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMetersDatabaseServiceApi;
import com.dravidor.gsa.g2s.commands.cabinet.*;
import com.dravidor.gsa.g2s.commands.central.CentralCentralLogList;
import com.dravidor.gsa.g2s.commands.coinacceptor.*;
import com.dravidor.gsa.g2s.commands.download.*;
import com.dravidor.gsa.g2s.commands.gameconfig.*;
import com.dravidor.gsa.g2s.commands.storage.StorageStorageInfoList;
import com.dravidor.gsa.g2s.core.enums.*;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetHostCashoutLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetMasterResetLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.coinacceptor.GtkCoinAcceptorCoinAcceptedLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceSetGameChange;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigGameChangeLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.noteacceptor.GtkNoteAcceptorDeviceLogEntry;
import com.dravidor.gsa.g2s.devices.GTKCabinetDevice;
import com.dravidor.gsa.g2s.egm.datamodel.engine.egm.LogManager;
import com.radblue.g2s.egm.datamodel.engine.egm.GameApi;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmConfigImpl;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmImpl;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.voucher.VoucherCommandHandler;
import com.radblue.g2s.egm.main.SmartEgmMain;
import com.radblue.g2s.smarthost.main.SmartHostMain;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.cabinet.CabinetGetCabinetStatus;
import com.radblue.gsa.g2s.commands.cabinet.CabinetGetOperatingHours;
import com.radblue.gsa.g2s.commands.cabinet.CabinetOperatingHoursList;
import com.radblue.gsa.g2s.commands.cabinet.CabinetSetOperatingHours;
import com.radblue.gsa.g2s.commands.central.CentralGetCentralLog;
import com.radblue.gsa.g2s.commands.storage.StorageGetStorageInfo;
import com.radblue.gsa.g2s.core.enums.*;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeItem;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeItemImpl;
import com.radblue.gsa.g2s.datamodel.bindings.GenericEgmLog;
import com.radblue.gsa.g2s.datamodel.bindings.central.CentralLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadPackageLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.download.G2sDownloadPackageImpl;
import com.radblue.gsa.g2s.datamodel.bindings.storage.StorageItem;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.CabinetDevice;
import com.radblue.gsa.g2s.devices.CentralDevice;
import com.radblue.gsa.g2s.devices.CoinAcceptorDevice;
import com.radblue.gsa.g2s.devices.DownloadDevice;
import com.radblue.gsa.g2s.devices.GamePlayDevice;
import com.radblue.gsa.g2s.transport.types.ResponseAPICallResult2;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.DateUtil;

/**
 * The EGM jobs, with the SmartHost (from its shipped config) and the EGM (SmartEgmMain's way, from the
 * shipped config) on loopback: the player's actions go through the EGM's console, the host's commands through the
 * project's command classes, and each test checks both ends. The @Before puts the two meters in step again and
 * enables the cabinet, so a test that breaks them does not spill into the next.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SmartEgmJobsTest {
  /**
   * The EGM's identity: it keys the host's meter record and forms the suffix of EGM_LOG's logger
   * name.
   */
  private static final EgmId EGM_ID = EgmId.getInstance("GTK_EGM1");
  /**
   * System property through which SmartHostMain finds its config file; it is set before the host
   * starts and cleared in stop.
   */
  private static final String HOST_CONFIG = "com.radblue.g2s.smarthost.main.smarthostconfig.filename";
  /**
   * Class-wide temporary directory that uber.core.config points at for the run; it is deleted
   * after the class.
   */
  @ClassRule
  public static final TemporaryFolder CORE_CONFIG = new TemporaryFolder();
  /** The event codes the EGM raised and the error codes the host answered it with, from the EGM's log. */
  private static final List<String> EVENTS = new CopyOnWriteArrayList<>();
  /**
   * The logger whose messages EVENT_HANDLER parses into EVENTS.
   */
  private static final Logger EGM_LOG = Logger.getLogger("egm.GTK_EGM1");
  /**
   * Appends to a copy-on-write list, so tests can copy or scan EVENTS while the handler keeps
   * appending.
   */
  private static final Handler EVENT_HANDLER = new Handler() {
    @Override
    public void publish(final LogRecord record) {
      // The code is picked by word position. "Event CODE ..." gives word 1. "The host answered
      // with error CODE: ..." gives word 5 with the colon removed, so "The host answered with
      // error G2S_APX999: ..." adds G2S_APX999. Any other message is ignored.
      final String[] words = record.getMessage().split(" ");
      if (record.getMessage().startsWith("Event ")) {
        EVENTS.add(words[1]);
      } else if (record.getMessage().startsWith("The host answered with error ")) {
        EVENTS.add(words[5].replace(":", ""));
      }
    }

    // Nothing is buffered or held, so flush and close have nothing to do.
    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
  };
  /**
   * The value uber.core.config had before the class ran; stop restores it only when it was set.
   */
  private static String coreConfig;
  private static SmartEgmImpl egm;
  private static SmartEgmMain console;
  /**
   * The host's view of EGM_ID, taken once the host sees the EGM online.
   */
  private static CoreSmartHostEgm host;

  @BeforeClass
  public static void startHostAndEgm() throws Exception {
    // Saves the caller's core config path before it is replaced with the temporary folder.
    coreConfig = System.getProperty("uber.core.config");
    System.setProperty("uber.core.config", CORE_CONFIG.getRoot().getPath());
    // A relative path, so it resolves only when the working directory is a sibling of
    // 001_dravidor.
    System.setProperty(HOST_CONFIG, "../001_dravidor/src/com/dravidor/g2s/smarthost/main/files/smarthost-config-storage.xml");
    com.dravidor.g2s.smarthost.main.SmartHostMain.main(new String[0]);
    // The handler is attached before the EGM is created and started, so events from startup are
    // captured too.
    EGM_LOG.addHandler(EVENT_HANDLER);
    final SmartEgmConfigImpl config = new SmartEgmConfigImpl(new File("config/smartegm-config.xml"));
    // The concrete EGM class is named in the config under smart-egm-class and built reflectively
    // with the config as its argument; the cast requires a SmartEgmImpl.
    egm = (SmartEgmImpl) ClassUtil.newInstance(Class.forName(config.getClassName("smart-egm-class")), config);
    egm.start();
    console = new SmartEgmMain(egm, System.out);
    // The EGM's startup traffic must be answered within 10 s, or the whole class fails before any
    // test runs.
    assertTrue(egm.flush(10000));
    host = SmartHostMain.getRunning().getEgm(EGM_ID);
    // Allows up to 30 s for the host to report the EGM online.
    assertTrue("the host sees the EGM online", host.awaitOnline(30000));
  }

  @AfterClass
  public static void stop() throws InterruptedException {
    // The null checks let stop run after a failed start, when the EGM or the host may never have
    // existed.
    if (egm != null) {
      // Gives outstanding messages up to 5 s to be answered before the EGM stops.
      egm.flush(5000);
      egm.stop();
    }
    if (SmartHostMain.getRunning() != null) {
      SmartHostMain.getRunning().shutdown();
    }
    EGM_LOG.removeHandler(EVENT_HANDLER);
    System.clearProperty(HOST_CONFIG);
    // If no core config was set before the class ran, the temporary path stays in the property.
    if (coreConfig != null) {
      System.setProperty("uber.core.config", coreConfig);
    }
  }

  @Before
  public void metersInStep() {
    // Error-path tests leave the cabinet disabled; re-enabling it here lets the next test play.
    cabinet().setEgmEnabled(true);
    // Copies the EGM's cashable meter into the host record, so a mismatch set up by one test does
    // not break the next test's meter checks.
    meters().update(EGM_ID, cabinet().getCashableCreditMeter());
    // Clears the codes, so each test's event checks see only what that test raised.
    EVENTS.clear();
  }

  // ------------------------------------------------------------------------------------------------ helpers

  private static GTKCabinetDevice cabinet() {
    // Looked up anew on each call rather than cached.
    return egm.getDeviceManager().getFirstDevice(GTKCabinetDevice.class);
  }

  private static LogManager logs() {
    return (LogManager) egm.getLogManager();
  }

  private static CashableCreditMetersDatabaseServiceApi meters() {
    // Looks up the host-side meter service through a new factory instance on each call.
    return PlatformServicesManagerFactoryImpl.newInstance().getInstance()
        .getServiceApi(CashableCreditMetersDatabaseServiceApi.class).get();
  }

  private static long egmMeter() {
    return cabinet().getCashableCreditMeter().getValue();
  }

  private static long hostMeter() {
    // getOrCreateRecord makes a record when the host has none for EGM_ID, instead of failing.
    return meters().getOrCreateRecord(EGM_ID).getCashableCreditMeterValue().getValue();
  }

  /** Types a command on the EGM's console and waits until what the EGM sent has been answered. */
  private static GameApi.ApiResult run(final String line) throws InterruptedException {
    final GameApi.ApiResult result = console.execute(line);
    // The flush must succeed within 10 s, or the test fails before the caller reads meters and
    // logs.
    assertTrue(egm.flush(10000));
    return result;
  }

  /** The host's own device of the EGM (device id 1). */
  private static AbstractDevice hostDevice(final DeviceClass deviceClass) {
    return host.getDevice(deviceClass, DeviceId.ONE);
  }

  /** The host sends the command to the EGM; the answer, which must not be an error. */
  private static <R> R ask(final AbstractG2SCommand request, final Class<R> type) throws InterruptedException {
    final ResponseAPICallResult2<R> result = host.sendRequest(request, type);
    // The command summary and the result go into the failure message, so a refused command shows
    // its error.
    assertFalse(request.getSummary() + ": " + result, result.isError());
    // Flushes after the answer, so the EGM-side logs are settled before the caller compares them.
    assertTrue(egm.flush(10000));
    return result.getResponse();
  }

  /** The host sends a command the EGM answers later, or with an error; returns the error code (or null). */
  private static String send(final AbstractG2SCommand request) throws InterruptedException {
    // Object.class accepts any answer type; callers use only the error code.
    final ResponseAPICallResult2<Object> result = host.sendRequest(request, Object.class);
    assertTrue(egm.flush(10000));
    return result.getErrorCode();
  }

  private static void await(final String what, final BooleanSupplier condition) throws InterruptedException {
    // Polls up to 300 times with 50 ms sleeps, about 15 s, and stops as soon as the condition
    // holds.
    for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
    }
    // The condition is checked once more for the assertion, so a timeout fails with the given
    // message.
    assertTrue(what, condition.getAsBoolean());
    assertTrue(egm.flush(10000));
  }

  private static Calendar inMillis(final long millis) {
    final Calendar result = DateUtil.newInstance();
    // Shifts the current time by the offset; for example, inMillis(500) is half a second ahead, as
    // used for an authorization timeout.
    result.setTimeInMillis(result.getTimeInMillis() + millis);
    return result;
  }

  /** A value of a binding interface: the named getters answer the given values, the others null. */
  @SuppressWarnings("unchecked")
  private static <T> T data(final Class<T> type, final Object... namesAndValues) {
    final Map<String, Object> values = new HashMap<>();
    // Arguments alternate between a method name and its return value; for example, ("isEnable",
    // true) makes isEnable() return true. An odd count runs past the end of the array and throws.
    for (int i = 0; i < namesAndValues.length; i += 2) {
      values.put((String) namesAndValues[i], namesAndValues[i + 1]);
    }
    // Calls match on the method name alone. toString returns the simple type name plus the map,
    // for readable messages; any other method returns its mapped value or null. Every getter with
    // a primitive return type that gets called must be given a value.
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
        (proxy, method, args) -> method.getName().equals("toString") ? type.getSimpleName() + values
            : values.get(method.getName()));
  }

  /** gameConfig.setGameChange of game play 1 with the given active denominations and authorize items. */
  private static GameConfigSetGameChange gameChange(final long gameChangeId, final List<G2sDenomId> denoms,
      final G2sAuthorizeItem... authorizeItems) {
    // A single combo for game play device 1: enabled, empty disable text, with exactly the given
    // active denominations; an empty list leaves none active.
    final Object combo = data(GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo.class,
        "getGamePlayDeviceId", DeviceId.ONE, "isEnable", true, "getDisableText", "", "getActiveDenoms", denoms);
    // The change applies immediately with no disable condition, no restart, and a window from now
    // to one hour (3600000 ms) ahead.
    return new GameConfigSetGameChange(hostDevice(GTKDeviceClass.GTK_GAME_CONFIG), data(
        GtkGameConfigDeviceSetGameChange.class, "getGameChangeId", gameChangeId, "isRestartAfter", false,
        "getApplyCondition", ApplyCondition.IMMEDIATE, "getDisableCondition", DisableCondition.NONE,
        "getStartDateTime", DateUtil.newInstance(), "getEndDateTime", inMillis(3600000), "getGameCombos",
        Collections.singletonList(combo), "getAuthorizeItems", Arrays.asList(authorizeItems)));
  }

  private static GtkGameConfigGameChangeLogEntry gameChangeEntry(final long gameChangeId) {
    // Scans the whole log and returns the first entry with the id, or null while the change is not
    // logged yet; await conditions therefore test for null first.
    for (final GtkGameConfigGameChangeLogEntry entry : logs().getGameChangeLog().getAll()) {
      if (entry.getGameChangeId() == gameChangeId) {
        return entry;
      }
    }
    return null;
  }

  private static boolean denomActive() {
    // Reports whether the default denomination is active on the first game play device.
    return egm.getDeviceManager().getFirstDevice(GamePlayDevice.class).isActiveGameDenom(G2sDenomId.DEFAULT);
  }

  private static GTKMasterResetState masterReset(final long requestId, final G2sAuthorizeItem... items)
      throws InterruptedException {
    // Returns the state from the EGM's immediate answer, before any authorization arrives.
    final CabinetMasterResetStatus status = ask(new CabinetMasterReset(hostDevice(DeviceClass.CABINET), requestId,
        Arrays.asList(items)), CabinetMasterResetStatus.class);
    // Checks the request id, which ties the answer to this request.
    assertEquals(requestId, status.getLogEntry().getRequestId());
    return status.getLogEntry().getMasterResetState();
  }

  private static GtkCabinetMasterResetLogEntry masterResetEntry() {
    // Returns the newest entry, which the tests read right after starting each reset.
    return logs().getCabinetMasterResetLog().getLatest();
  }

  // ------------------------------------------------------------------------------------------------ the jobs

  @Test
  public void job01CentralPlayAwardsAndCommitsWithTheMetersInStep() throws Exception {
    // Two coins add 50000 (see job02), so four add 100000, enough for the 5000 wager of "play 5".
    assertFalse(run("coins 4").isError());
    final long before = egmMeter();
    final GameApi.ApiResult play = run("play 5");
    assertFalse(play.toString(), play.isError());
    final GtkCentralLogEntry entry = (GtkCentralLogEntry) logs().getCentralLog().getLatest();
    assertEquals(OutcomeState.COMMITTED, entry.getOutcomeState());
    assertEquals(G2SCentralOutcomeException.OUTCOME_AWARDED, entry.getOutcomeException());
    // The new meter is the old one minus the 5000 wager plus the first outcome's value; for
    // example, 100000 with a 10000 win becomes 105000.
    assertEquals(before - 5000 + entry.getCentralOutcomes().iterator().next().getOutcomeValue().getValue(), egmMeter());
    assertEquals(egmMeter(), hostMeter());
    // The host's last transaction for the EGM must be the one the central log recorded.
    assertEquals(entry.getTransactionId(), meters().getLastTransactionId(EGM_ID));
  }

  @Test
  public void job02CoinsAreReportedAcknowledgedCreditedAndLogged() throws Exception {
    final long before = egmMeter();
    assertFalse(run("coins 2").isError());
    // Each coin credits 25000, so two coins add 50000.
    assertEquals(before + 50000, egmMeter());
    assertEquals(egmMeter(), hostMeter());
    final GenericEgmLog<GtkCoinAcceptorCoinAcceptedLogEntry> coinLog = logs().getCoinAcceptorLog();
    assertNotNull("the host acknowledged the coin", coinLog.getLatest().getAcceptedCoinAckDateTime());
    final List<String> events = new ArrayList<>(EVENTS);
    // Sorted, so the comparison ignores the order the codes were logged in; each coin raises each
    // of the three codes once, hence two of each.
    Collections.sort(events);
    assertEquals(Arrays.asList("G2S_CAE109", "G2S_CAE109", "GTK_CAE201", "GTK_CAE201", "GTK_CAE202", "GTK_CAE202"),
        events);

    final CoinAcceptorCoinsAcceptedList list = ask(new CoinAcceptorGetCoinsAccepted(
        hostDevice(DeviceClass.COIN_ACCEPTOR)), CoinAcceptorCoinsAcceptedList.class);
    // The host's copy of the coin log must hold as many entries as the EGM's and end with the same
    // latest transaction.
    assertEquals(coinLog.getTotalEntries(), list.getLog().size());
    assertEquals(coinLog.getLatest().getTransactionId(), list.getLog().get(list.getLog().size() - 1).getTransactionId());
    final CoinAcceptorCoinsAcceptedStatus status = ask(new CoinAcceptorGetCoinsAcceptedStatus(
        hostDevice(DeviceClass.COIN_ACCEPTOR)), CoinAcceptorCoinsAcceptedStatus.class);
    assertEquals(coinLog.getLastSequence(), status.getLogStatus().getLastSequence());
    assertEquals(coinLog.getTotalEntries(), status.getLogStatus().getTotalEntries());

    // Three coins that together would take the credit meter past its maximum are refused, though one would fit.
    final G2sMeterValue maxCreditMeter = cabinet().getProfile().getMaxCreditMeter();
    // Caps the credit meter at its current value plus 50000, so one 25000 coin fits but three
    // (75000) do not; from a credit of 100000 the cap is 150000 and three coins would reach
    // 175000.
    cabinet().getProfile().setMaxCreditMeter(G2sMeterValue.getInstance(cabinet().getCreditMeter().getValue() + 50000));
    try {
      final long full = egmMeter();
      // The whole batch is refused, none of it credited, and the cashable meter stays where it
      // was.
      assertTrue(run("coins 3").isError());
      assertEquals(full, egmMeter());
    } finally {
      // Restored in finally, so later tests keep the shipped maximum even if this one fails.
      cabinet().getProfile().setMaxCreditMeter(maxCreditMeter);
    }
  }

  @Test
  public void job03NoteIsRedeemedAuthorizedCommittedAndAcknowledged() throws Exception {
    final long before = egmMeter();
    final GameApi.ApiResult note = run("note 500000");
    assertFalse(note.toString(), note.isError());
    // A note of 500000 credits exactly its value.
    assertEquals(before + 500000, egmMeter());
    assertEquals(egmMeter(), hostMeter());
    final GtkNoteAcceptorDeviceLogEntry entry = logs().getNoteAcceptorLog().getLatest();
    // Together these three values show the note was redeemed, committed, and its commit
    // acknowledged.
    assertEquals(GTKNoteState.COMMIT_ACKED, entry.getNoteState());
    assertEquals(GTKHostNoteAction.REDEEM, entry.getHostNoteAction());
    assertEquals(GTKEgmNoteException.REDEMPTION_SUCCESSFUL, entry.getEGMException());
  }

  @Test
  public void job04CabinetMeterIsReconciledWithTheHost() throws Exception {
    // One coin first, so the reconciled meter is not just a trivial zero.
    assertFalse(run("coins 1").isError());
    final GameApi.ApiResult meter = run("meter");
    assertFalse(meter.toString(), meter.isError());
    assertEquals(hostMeter(), egmMeter());
    // When the two meters agree, the meter command must leave the cabinet enabled.
    assertTrue(cabinet().isEgmEnabled());
  }

  @Test
  public void job05aHostCashoutToVoucherIsCommittedAcknowledgedAndLogged() throws Exception {
    // Four coins (100000) cover the 30000 cashout below.
    assertFalse(run("coins 4").isError());
    final long before = egmMeter();
    // The EGM answers with a pending status first; the commit and its acknowledgement follow,
    // hence the await below.
    final CabinetCashoutRequestPending pending = ask(new CabinetInitiateCashoutRequest(hostDevice(DeviceClass.CABINET),
        71, G2sMeterValue.getInstance(30000), GTKCashoutMethod.PAY_BY_VOUCHER), CabinetCashoutRequestPending.class);
    assertEquals(71, pending.getRequestId());
    final GenericEgmLog<GtkCabinetHostCashoutLogEntry> cashoutLog = logs().getCabinetHostCashoutLog();
    await("the host acknowledges the commit",
        () -> cashoutLog.getLatest().getCashoutRequestState() == GTKCashoutRequestState.COMMIT_ACKED);
    assertEquals(pending.getTransactionId(), cashoutLog.getLatest().getTransactionId());
    // The meter drops by the cashout amount, and the host record follows it.
    assertEquals(before - 30000, egmMeter());
    assertEquals(egmMeter(), hostMeter());

    final CabinetHostCashoutLogList list = ask(new CabinetGetHostCashoutLog(hostDevice(DeviceClass.CABINET)),
        CabinetHostCashoutLogList.class);
    // The first listed entry must be this request, 71, with a successful, acknowledged commit.
    final GtkCabinetHostCashoutLogEntry listed = list.getLog().iterator().next();
    assertEquals(71, listed.getRequestId());
    assertEquals(GTKCashoutRequestState.COMMIT_ACKED, listed.getCashoutRequestState());
    assertEquals(GTKCabinetEgmCashoutException.CASHOUT_SUCCESSFUL, listed.getEgmCashoutException());
    final CabinetHostCashoutLogStatus status = ask(new CabinetGetHostCashoutLogStatus(hostDevice(DeviceClass.CABINET)),
        CabinetHostCashoutLogStatus.class);
    assertEquals(cashoutLog.getLastSequence(), status.getLogStatus().getLastSequence());
    assertEquals(cashoutLog.getTotalEntries(), status.getLogStatus().getTotalEntries());

    // One more than the meter holds is refused with G2S_APX999.
    assertEquals("G2S_APX999", send(new CabinetInitiateCashoutRequest(hostDevice(DeviceClass.CABINET), 72,
        G2sMeterValue.getInstance(egmMeter() + 1), GTKCashoutMethod.PAY_BY_VOUCHER)));
  }

  @Test
  public void job05bMasterResetIsAppliedWhenAuthorizedAndNotWhenDeniedOrTimedOut() throws Exception {
    // Host 1 with no timeout (null) and abort as the timeout action.
    final G2sAuthorizeItem hostOne = new G2sAuthorizeItemImpl(HostId.getInstance(1), null, TimeoutAction.ABORT);
    assertFalse(run("coins 1").isError());
    // With an authorize item, the reset waits as PENDING until the host answers.
    assertEquals(GTKMasterResetState.PENDING, masterReset(81, hostOne));
    // The denial is sent without checking its error code.
    send(new CabinetAuthorizeMasterReset(hostDevice(DeviceClass.CABINET), 81, false));
    await("a denial aborts the reset", () -> masterResetEntry().getMasterResetState() == GTKMasterResetState.ABORTED);
    assertTrue(EVENTS.contains("GTK_CBE509"));

    // Authorization is due in 500 ms and is never sent, so the reset times out and aborts.
    masterReset(82, new G2sAuthorizeItemImpl(HostId.getInstance(1), inMillis(500), TimeoutAction.ABORT));
    await("a timeout aborts the reset", () -> masterResetEntry().getMasterResetState() == GTKMasterResetState.ABORTED);
    assertEquals(AuthorizationState.TIMEOUT,
        masterResetEntry().getAuthorizeStatuses().iterator().next().getAuthorizationState());
    // The coin from the start of this test is still on the meter after both aborts.
    assertTrue("nothing was reset", egmMeter() > 0);

    meters().update(EGM_ID, cabinet().getCashableCreditMeter());
    masterReset(83, hostOne);
    send(new CabinetAuthorizeMasterReset(hostDevice(DeviceClass.CABINET), 83, true));
    // The authorized reset clears the EGM meter and the host's record alike.
    await("the authorized reset zeroes both meters", () -> egmMeter() == 0 && hostMeter() == 0);
    assertEquals(GTKMasterResetState.AUTHORIZED, masterResetEntry().getMasterResetState());

    assertFalse(run("coins 1").isError());
    // No authorize items: the reset runs without waiting for the host.
    masterReset(84);
    await("a reset without authorize items runs at once", () -> egmMeter() == 0 && hostMeter() == 0);
    assertTrue(EVENTS.containsAll(Arrays.asList("GTK_CBE507", "GTK_CBE508", "GTK_CBE510")));
  }

  @Test
  public void job05cCabinetStatusAndOperatingHours() throws Exception {
    // Disabled directly on the EGM; the host's status request must report it, and the @Before
    // re-enables it for the next test.
    cabinet().setEgmEnabled(false);
    assertFalse(ask(new CabinetGetCabinetStatus(hostDevice(DeviceClass.CABINET)), CabinetCabinetStatus.class)
        .getStatus().isEgmEnabled());

    final CabinetOperatingHoursList shipped = ask(new CabinetGetOperatingHours(hostDevice(DeviceClass.CABINET)),
        CabinetOperatingHoursList.class);
    // The shipped config holds a single Sunday entry at offset 0.
    assertEquals(Collections.singletonList(new CabinetDevice.OperatingHoursEntry("G2S_sunday", 0, "G2S_enable")),
        shipped.getOperatingHours());
    final List<CabinetDevice.OperatingHoursEntry> hours = Arrays.asList(
        new CabinetDevice.OperatingHoursEntry("G2S_sunday", 0, "G2S_enable"),
        new CabinetDevice.OperatingHoursEntry("G2S_monday", 3600000, "G2S_enable"));
    // The EGM answers with the list it stored, which must equal the one sent and what the cabinet
    // now holds.
    assertEquals(hours, ask(new CabinetSetOperatingHours(hostDevice(DeviceClass.CABINET), hours),
        CabinetOperatingHoursList.class).getOperatingHours());
    assertEquals(hours, cabinet().getOperatingHours());
    assertTrue(EVENTS.contains("GTK_CBE503"));
  }

  @Test
  public void job06GameStateComesFromTheHostAndTheCentralLogGoesToIt() throws Exception {
    final GameApi.ApiResult gameState = run("gamestate");
    assertFalse(gameState.toString(), gameState.isError());
    // The game state data comes from the host, so its text carries the host's prefix.
    assertTrue(new String(egm.getDeviceManager().getFirstDevice(GamePlayDevice.class).getGameStateData())
        .startsWith("Game State Data for "));

    assertFalse(run("coins 1").isError());
    // Coin, then play, so the central log has a fresh committed entry to find in the host's list.
    assertFalse(run("play 1").isError());
    final CentralCentralLogList list = ask(new CentralGetCentralLog(hostDevice(DeviceClass.CENTRAL)),
        CentralCentralLogList.class);
    final GtkCentralLogEntry latest = (GtkCentralLogEntry) logs().getCentralLog().getLatest();
    assertEquals(logs().getCentralLog().getTotalEntries(), list.getLog().size());
    CentralLogEntry listed = null;
    // Keeps the last entry whose transaction id matches the latest local entry; listed stays null
    // if none matches.
    for (final CentralLogEntry entry : list.getLog()) {
      listed = entry.getTransactionId() == latest.getTransactionId() ? entry : listed;
    }
    assertEquals(OutcomeState.COMMITTED, listed.getOutcomeState());
  }

  @Test
  public void job07DownloadCancelPauseResumeAnswerPackageStatusAndUpdateTheLog() throws Exception {
    final AbstractDevice download = hostDevice(DeviceClass.DOWNLOAD);
    // A transfer time of zero lets queued transfers finish without waiting.
    egm.getMasterCommandHandler().getDownloadCommandHandler().getDownloadScriptRunner().setTransferMillis(0);
    assertFalse(egm.getMasterCommandHandler().getDownloadCommandHandler().queueTransfer(DeviceId.ONE, "GTK_PKG1")
        .isError());
    await("the transfer is logged", () -> logs().getDownloadPackageLog().getLatest() != null);
    final DownloadPackageLogEntry entry = logs().getDownloadPackageLog().getLatest();
    // a later transfer of another package leaves the commands for GTK_PKG1 on its own entry
    egm.getDeviceManager().getFirstDevice(DownloadDevice.class).addPackage(new G2sDownloadPackageImpl("GTK_PKG2",
        PackageState.IN_USE, 2, TransferState.COMPLETED, G2SDownloadTransferException.NO_EXCEPTIONS));
    egm.getMasterCommandHandler().getDownloadCommandHandler().queueTransfer(DeviceId.ONE, "GTK_PKG2");
    // entry still refers to GTK_PKG1's entry, so the assertions below read that entry while the
    // log's latest belongs to GTK_PKG2.
    await("the second transfer is logged", () -> logs().getDownloadPackageLog().getLatest() != entry);

    assertEquals("GTK_PKG1", ask(new DownloadPausePackage(download, "GTK_PKG1", 0, ""), DownloadPackageStatus.class)
        .getStatus().getPackageId());
    // Each command updates GTK_PKG1's own log entry.
    assertEquals(GTKPackageState.GTK_PAUSED, entry.getPackageState());
    ask(new DownloadResumePackage(download, "GTK_PKG1", 0), DownloadPackageStatus.class);
    assertEquals(GTKTransferState.GTK_RESUMED, entry.getTransferState());
    ask(new DownloadCancelPackage(download, "GTK_PKG1", 0, ""), DownloadPackageStatus.class);
    assertEquals(PackageState.DELETE_PENDING, entry.getPackageState());
    assertEquals(TransferState.ERROR, entry.getTransferState());
    // GTK_PKG2's newer entry is left as it was added.
    assertEquals(PackageState.IN_USE, logs().getDownloadPackageLog().getLatest().getPackageState());
    assertTrue(EVENTS.containsAll(Arrays.asList("GTK_DLE400", "GTK_DLE401", "GTK_DLE402")));

    // Pause, resume and cancel of an unknown package are each refused with G2S_DLX001.
    assertEquals("G2S_DLX001", send(new DownloadCancelPackage(download, "GTK_NONE", 0, "")));
    assertEquals("G2S_DLX001", send(new DownloadPausePackage(download, "GTK_NONE", 0, "")));
    assertEquals("G2S_DLX001", send(new DownloadResumePackage(download, "GTK_NONE", 0)));
  }

  @Test
  public void job08GameConfigCommandsAndTheGameChangeThread() throws Exception {
    final AbstractDevice gameConfig = hostDevice(GTKDeviceClass.GTK_GAME_CONFIG);
    // Entering game change mode must leave the host enabled in every status the host reads next.
    assertTrue(ask(new GameConfigEnterGameChangeMode(gameConfig, true, ""), GameConfigGameChangeModeStatus.class)
        .getStatus().isHostEnabled());
    assertTrue(ask(new GameConfigGetGameChangeModeStatus(gameConfig), GameConfigGameChangeModeStatus.class)
        .getStatus().isHostEnabled());
    assertTrue(ask(new GameConfigGetGameConfigStatus(gameConfig), GameConfigGameConfigStatus.class)
        .getStatus().isHostEnabled());
    assertEquals(35, ask(new GameConfigGetGameConfigProfile(gameConfig), GameConfigGameConfigProfile.class)
        .getProfile().getConfigurationId());

    // applied at once: no denomination stays active
    send(gameChange(1, Collections.emptyList()));
    // The entry can be missing at first, so the null test comes before the status is read.
    await("change 1 is applied", () -> gameChangeEntry(1) != null
        && gameChangeEntry(1).getChangeStatus() == G2sChangeStatus.APPLIED);
    // Change 1 listed no denominations, so the default one is no longer active.
    assertFalse(denomActive());
    // with authorization: the denomination comes back once the host authorizes
    final G2sAuthorizeItem hostOne = new G2sAuthorizeItemImpl(HostId.getInstance(1), null, TimeoutAction.ABORT);
    send(gameChange(2, Collections.singletonList(G2sDenomId.DEFAULT), hostOne));
    await("change 2 waits", () -> gameChangeEntry(2) != null);
    // While change 2 waits for host 1, the default denomination stays inactive.
    assertFalse(denomActive());
    // The authorization carries change 2's logged transaction id and its change id 2.
    send(new GameConfigAuthorizeGameChange(gameConfig, gameChangeEntry(2).getTransactionId(), 2));
    await("change 2 is applied", () -> gameChangeEntry(2).getChangeStatus() == G2sChangeStatus.APPLIED);
    assertTrue(denomActive());
    // a timed-out change is not applied, and a queued change can be cancelled
    send(gameChange(3, Collections.emptyList(), new G2sAuthorizeItemImpl(HostId.getInstance(1), inMillis(2500),
        TimeoutAction.ABORT)));
    // change 4 is answered only once change 3 is done, its cancel by a status of its own: neither waits for that
    final GameConfigSetGameChange queued = gameChange(4, Collections.emptyList());
    // Change 3, sent above, waits 2500 ms for an authorization that never comes. Change 4 stays
    // queued behind it, so a 300 ms time to live keeps send from waiting for change 4's answer.
    queued.setTimeToLive(300);
    send(queued);
    // Passes 0 where the authorization of change 2 passed a logged transaction id; only the change
    // id 4 names the target.
    final GameConfigCancelGameChange cancel = new GameConfigCancelGameChange(gameConfig, 0, 4);
    cancel.setTimeToLive(300);
    send(cancel);
    // an authorization of the cancelled change 4 is refused by the waiting change 3
    final GameConfigAuthorizeGameChange staleAuthorization = new GameConfigAuthorizeGameChange(gameConfig, 0, 4);
    staleAuthorization.setTimeToLive(300);
    send(staleAuthorization);
    // Change 3 ends in ERROR once its 2500 ms authorization window passes, well within await's
    // roughly 15 s.
    await("change 3 times out", () -> gameChangeEntry(3) != null
        && gameChangeEntry(3).getChangeStatus() == G2sChangeStatus.ERROR);
    assertEquals(GTKGameConfigChangeException.HOST_AUTHORIZATION_TIMEOUT, gameChangeEntry(3).getChangeException());
    assertEquals(G2sChangeStatus.CANCELLED, gameChangeEntry(4).getChangeStatus());
    // Changes 3 and 4 both list no denominations; had either been applied, the default
    // denomination change 2 restored would be gone.
    assertTrue("neither 3 nor 4 was applied", denomActive());
    // a change that waits for its authorization can be cancelled, and the next change goes on
    send(gameChange(5, Collections.emptyList(), hostOne));
    // Change 5 waits for host 1, so the cancel below finds it waiting.
    await("change 5 waits", () -> gameChangeEntry(5) != null);
    final GameConfigCancelGameChange cancelWaiting = new GameConfigCancelGameChange(gameConfig, 0, 5);
    cancelWaiting.setTimeToLive(300);
    send(cancelWaiting);
    // The cancel takes effect at once, before the next change is sent.
    assertEquals(G2sChangeStatus.CANCELLED, gameChangeEntry(5).getChangeStatus());
    send(gameChange(6, Collections.singletonList(G2sDenomId.DEFAULT)));
    await("change 6 is applied", () -> gameChangeEntry(6) != null
        && gameChangeEntry(6).getChangeStatus() == G2sChangeStatus.APPLIED);
    // Change 6 is applied, and change 5 still reads as cancelled, not revived.
    assertEquals(G2sChangeStatus.CANCELLED, gameChangeEntry(5).getChangeStatus());
    assertTrue(EVENTS.containsAll(Arrays.asList("GTK_GCE103", "GTK_GCE104", "GTK_GCE105", "GTK_GCE106",
        "GTK_GCE109", "GTK_GCE110")));

    // The host's copy of the game change log must match the EGM's count and last sequence.
    final GameConfigGameChangeLogList list = ask(new GameConfigGetGameChangeLog(gameConfig),
        GameConfigGameChangeLogList.class);
    assertEquals(logs().getGameChangeLog().getTotalEntries(), list.getLog().size());
    final GameConfigGameChangeLogStatus status = ask(new GameConfigGetGameChangeLogStatus(gameConfig),
        GameConfigGameChangeLogStatus.class);
    assertEquals(logs().getGameChangeLog().getLastSequence(), status.getLogStatus().getLastSequence());
  }

  @Test
  public void job09StorageInfoAndVouchersUseTheGtkTypes() throws Exception {
    // Sent as raw XML through the comms manager, so the response text itself can be matched below
    // as well as parsed.
    final String storage = host.getCommsManager().send(new StorageGetStorageInfo(hostDevice(DeviceClass.STORAGE))
        .toXml("1", EGM_ID.getEgmId()));
    // Parsed with the EGM's schema version into the project's list type.
    final StorageItem item = new StorageStorageInfoList(new G2sMessage(egm.getSchemaVersion(), storage))
        .getStorageItems().get(0);
    assertEquals(1, item.getStorageId());
    assertEquals("Game storage", item.getDescription());
    // Any namespace prefix is allowed, and (?s) lets .* cross line breaks, so the attribute
    // Application="GTK_game" is found anywhere in the answer.
    assertTrue("the GTK list names the application with Application", storage.matches(
        "(?s).*<\\w+:storageApplication \\w+:Application=\"GTK_game\".*"));

    assertFalse(run("coins 4").isError());
    final VoucherCommandHandler vouchers = egm.getMasterCommandHandler().getVoucherCommandHandler();
    // Cashing out to a voucher takes the whole 100000, leaving both meters at zero.
    final VoucherCommandHandler.IssuedVoucherResult issued =
        (VoucherCommandHandler.IssuedVoucherResult) vouchers.cashout(DeviceId.ONE);
    assertTrue(egm.flush(10000));
    assertEquals(0, egmMeter());
    assertEquals(0, hostMeter());
    // the host's authorizeVoucher carries no gtk:hostCashableAmt, so the EGM's meter check fails
    assertTrue(vouchers.redeemVoucher(DeviceId.ONE, issued.getValidationId()).isError());
    assertTrue(egm.flush(10000));
    // The failed check raises GTK_VCE200 and disables the cabinet, and no credit reaches either
    // meter.
    assertTrue(EVENTS.contains("GTK_VCE200"));
    assertFalse(cabinet().isEgmEnabled());
    assertEquals(0, egmMeter());
    assertEquals(0, hostMeter());
  }

  @Test
  public void job10EventReportsCarryGtkLogEntriesAndTheMasterResetClearsTheGtkLogs() throws Exception {
    assertFalse(run("coins 1").isError());
    final CoinAcceptorDevice coinAcceptor = egm.getDeviceManager().getFirstDevice(CoinAcceptorDevice.class);
    final GtkCoinAcceptorCoinAcceptedLogEntry coin = logs().getCoinAcceptorLog().getLatest();
    // Builds the event report for the latest coin without sending it, so its XML can be inspected.
    final String report = egm.getEventProcessor().generateEvent(coinAcceptor, "GTK_CAE202", null, 0L);
    assertTrue(report, report.contains("<G:transactionList>") && report.contains(":coinsAcceptedLog "));
    // The report's transaction list must carry the latest coin entry's transaction id.
    assertTrue(report, report.contains("transactionId=\"" + coin.getTransactionId() + "\""));

    final List<GenericEgmLog<?>> gtkLogs = Arrays.asList(logs().getCabinetHostCashoutLog(),
        logs().getCabinetMasterResetLog(), logs().getCentralLog(), logs().getCoinAcceptorLog(),
        logs().getGameChangeLog(), logs().getNoteAcceptorLog());
    // One master reset on the log manager must empty each of the six GTK logs; the error-path
    // tests that follow start from these empty logs.
    logs().masterReset();
    for (final GenericEgmLog<?> log : gtkLogs) {
      assertEquals(log.toString(), 0, log.getTotalEntries());
    }
  }

  // ------------------------------------------------------------------------------------------------ error paths

  @Test
  public void mismatchOfCentralPlayDisablesTheEgmWithGtkCle101AndTheHostRefusesItWithGtkClx002() throws Exception {
    assertFalse(run("coins 4").isError());
    // Sets the cabinet's G2S_playerCashableAmt 1000 above the meter just read, while the host
    // record keeps its old value.
    cabinet().overwrite("G2S_playerCashableAmt", G2sMeterValue.getInstance(egmMeter() + 1000));
    // The host's meter before the play, compared after the refused commit.
    final long host = hostMeter();
    final CentralDevice central = egm.getDeviceManager().getFirstDevice(CentralDevice.class);
    final long timeToLive = central.getTimeToLive();
    central.setTimeToLive(1000); // the refused commit gets no commitOutcomeAck: do not wait the default 30 s for it
    try {
      // The play fails, and the time to live is restored in finally even if the assertion throws.
      assertTrue(run("play 5").isError());
    } finally {
      central.setTimeToLive(timeToLive);
    }
    assertTrue(EVENTS.containsAll(Arrays.asList("GTK_CLE101", "GTK_CLX002")));
    assertFalse(cabinet().isEgmEnabled());
    // The central log records the cause as a credit meter synchronization exception.
    assertEquals(GTKCentralOutcomeException.CREDIT_METER_SYNCHRONIZATION,
        ((GtkCentralLogEntry) logs().getCentralLog().getLatest()).getOutcomeException());
    assertEquals("nothing is awarded on the host", host, hostMeter());
    // The disabled cabinet refuses any further play.
    assertTrue("no further play", run("play 5").isError());
  }

  @Test
  public void mismatchOfANoteRejectsItAndDisablesTheEgm() throws Exception {
    // Puts the host record 1000 above the EGM's meter before the note is inserted.
    meters().update(EGM_ID, G2sMeterValue.getInstance(egmMeter() + 1000));
    final long before = egmMeter();
    final long host = hostMeter();
    assertTrue(run("note 500000").isError());
    assertEquals(host, hostMeter());
    // The note is rejected on the EGM, the host record stays as set, and the EGM meter is not
    // credited.
    assertEquals(GTKEGMNoteAction.REJECTED, logs().getNoteAcceptorLog().getLatest().getEGMNoteAction());
    assertTrue(EVENTS.contains("GTK_NAE206"));
    assertFalse(cabinet().isEgmEnabled());
    assertEquals(before, egmMeter());
  }

  @Test
  public void mismatchOfTheCabinetMeterRaisesGtkCbe506AndDisablesTheEgm() throws Exception {
    // The same 1000 gap, now found by the meter command itself.
    meters().update(EGM_ID, G2sMeterValue.getInstance(egmMeter() + 1000));
    assertTrue(run("meter").isError());
    assertTrue(EVENTS.contains("GTK_CBE506"));
    assertFalse(cabinet().isEgmEnabled());
  }
}
