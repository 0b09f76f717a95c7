/*
 * Runs the host in-process once per class and drives it through GtkEgm instances. Each job checks
 * that the host's replies, stored meters and posted meter events match. Config and persisted
 * databases go into a temporary folder named by the uber.core.config property. Meter records and
 * central outcome data are read straight from the platform services the host registers. Meter
 * events are collected for the whole class by one bus listener, so events filters them by EGM id.
 */
package com.dravidor.g2s.smarthost;

import static com.dravidor.g2s.smarthost.GtkEgm.SCHEMA;
import static com.dravidor.g2s.smarthost.GtkEgm.data;
import static com.dravidor.g2s.smarthost.GtkEgm.errorCode;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravidor.g2s.smarthost.main.SmartHostMain;
import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMeterDatabase.CentralOutcomeData;
import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMetersDatabaseServiceApi;
import com.dravidor.g2s.smarthost.services.cashable.mbevents.GtkCreditMeterTransactionMBEvent;
import com.dravidor.g2s.smarthost.services.centraloutcome.CentralOutcomeServiceApi;
import com.dravidor.gsa.g2s.commands.cabinet.*;
import com.dravidor.gsa.g2s.commands.central.*;
import com.dravidor.gsa.g2s.commands.coinacceptor.*;
import com.dravidor.gsa.g2s.commands.download.DownloadPackageStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.*;
import com.dravidor.gsa.g2s.commands.noteacceptor.*;
import com.dravidor.gsa.g2s.commands.voucher.*;
import com.dravidor.gsa.g2s.core.enums.*;
import com.dravidor.gsa.g2s.datamodel.bindings.cabinet.GtkCabinetMasterResetLogEntry;
import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralOutcome;
import com.dravidor.gsa.g2s.datamodel.bindings.download.GtkDownloadDevicePackageStatus;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameChangeGameChangeStatus;
import com.dravidor.gsa.g2s.datamodel.bindings.voucher.GtkVoucherRedeemRequest;
import com.dravidor.gsa.g2s.devices.GTKGameConfigDevice;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.gsa.common.services.PlatformServicesManager;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;
import com.radblue.gsa.g2s.commands.central.CentralCommitOutcomeAck;
import com.radblue.gsa.g2s.commands.voucher.VoucherIssueVoucherAck;
import com.radblue.gsa.g2s.core.enums.G2SCentralOutcomeException;
import com.radblue.gsa.g2s.core.enums.HostAction;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.CurrencyId;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.G2sMoneyImpl;
import com.radblue.gsa.g2s.datamodel.bindings.coinacceptor.CoinAcceptorDeviceCoinData;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NoteAcceptorDeviceNoteData;
import com.radblue.gsa.g2s.datamodel.bindings.voucher.VoucherIssueRequest;
import com.radblue.gsa.messagebus.MessageBus;
import com.radblue.gsa.messagebus.MessageBusFactoryImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import uber.prime.utils.DateUtil;

/**
 * The SmartHost as SmartHostMain starts it from the shipped config: each job with G2S XML posted by an EGM (GtkEgm).
 * Each test uses its own EGM id, so meters do not leak between tests.
 */
public class SmartHostTest {
  private static final String CONFIG_FILE = "com.radblue.g2s.smarthost.main.smarthostconfig.filename";
  /**
   * Read when the class loads, before startHost overwrites the property, so stopHost can restore
   * the earlier value or clear it.
   */
  private static final String CORE_CONFIG = System.getProperty("uber.core.config");
  @ClassRule
  public static final TemporaryFolder CONFIG = new TemporaryFolder();
  /**
   * Shared by all tests and appended from the bus's delivery thread, hence a copy-on-write list.
   */
  private static final List<GtkCreditMeterTransactionMBEvent> EVENTS = new CopyOnWriteArrayList<>();
  private static final MessageBus.MessageBusListener LISTENER =
      event -> EVENTS.add((GtkCreditMeterTransactionMBEvent) event);

  @BeforeClass
  public static void startHost() throws Exception {
    // Pointing the core config at the temporary folder makes the host write its databases there,
    // where job02 looks for them.
    System.setProperty("uber.core.config", CONFIG.getRoot().getPath());
    // The first start names a file that does not exist, and the assertion below checks that no
    // host is left running. Clearing the property then lets the second start use the default
    // config.
    System.setProperty(CONFIG_FILE, new File(CONFIG.getRoot(), "absent.xml").getPath());
    SmartHostMain.main(new String[0]);
    assertNull("a missing config starts no host", host());
    System.clearProperty(CONFIG_FILE);
    SmartHostMain.main(new String[0]);
    // The listener is added after the second start so the bus it joins belongs to the running
    // host.
    metaBus().addListener(LISTENER, GtkCreditMeterTransactionMBEvent.class);
  }

  @AfterClass
  public static void stopHost() {
    metaBus().removeListener(LISTENER);
    // host() is null if startup failed, so shutdown is guarded.
    if (host() != null) {
      host().shutdown();
    }
    System.clearProperty(CONFIG_FILE);
    if (CORE_CONFIG == null) {
      System.clearProperty("uber.core.config");
    } else {
      System.setProperty("uber.core.config", CORE_CONFIG);
    }
  }

  private static com.radblue.g2s.smarthost.main.SmartHostMain host() {
    // Answers null when no host is running, as startHost relies on.
    return com.radblue.g2s.smarthost.main.SmartHostMain.getRunning();
  }

  private static MessageBus metaBus() {
    return MessageBusFactoryImpl.getInstance().getInstance(MessageBusFactoryImpl.META_MESSAGE_BUS);
  }

  private static PlatformServicesManager services() {
    return PlatformServicesManagerFactoryImpl.newInstance().getInstance();
  }

  private static CashableCreditMetersDatabaseServiceApi meters() {
    return services().getServiceApi(CashableCreditMetersDatabaseServiceApi.class).get();
  }

  private static G2sMeterValue money(final long value) {
    return G2sMeterValue.getInstance(value);
  }

  private static long meter(final GtkEgm egm) {
    // Reads the host's stored cashable credit meter for the EGM as a plain long.
    return meters().getRecord(egm.egmId()).getCashableCreditMeterValue().getValue();
  }

  private static List<String> events(final GtkEgm egm) {
    final List<String> result = new ArrayList<>();
    for (final GtkCreditMeterTransactionMBEvent event : EVENTS) {
      if (event.getEgmId().equals(egm.egmId())) {
        // Formats each event as action, signed change, then balance. For example, a 30000 debit
        // from 90000 reads "Issue Voucher -0.30 -> 0.60", as job09 expects.
        result.add(event.getAction() + " " + event.getAffect() + " -> " + event.getHostBalance());
      }
    }
    return result;
  }

  private static CentralCommitOutcome commit(final GtkEgm egm, final long transactionId,
      final G2SCentralOutcomeException exception, final GtkCentralOutcome outcome, final G2sMeterValue egmCashable) {
    // The commit takes its outcome value from the host's outcome and carries empty outcome data.
    // egmCashable is the meter value the EGM claims after the game.
    return new CentralCommitOutcome(egm.central, transactionId, exception, outcome.getOutcomeValue(), new byte[0],
        egmCashable);
  }

  private static CoinAcceptorAcceptedCoin coin(final GtkEgm egm, final long transactionId, final long amount) {
    // A USD quarter whose base cashable amount is the given amount, so coin(egm, 1, 25000) adds
    // 25000 to the meter.
    return new CoinAcceptorAcceptedCoin(SCHEMA, null, null, egm.coinAcceptor, transactionId,
        data(CoinAcceptorDeviceCoinData.class, "getMoney", new G2sMoneyImpl(CurrencyId.USD, G2sDenomId.COIN_QUARTER),
            "getBaseCashableAmount", money(amount), "isCoinActive", true));
  }

  private static NoteAcceptorRedeemNote redeemNote(final GtkEgm egm, final long transactionId, final long egmCashable) {
    // A 2000000 note. egmCashable is the EGM's view of the meter, which the host compares with its
    // own: job08 passes the real meter and R8 passes 1000 less.
    return new NoteAcceptorRedeemNote(egm.noteAcceptor, transactionId, data(NoteAcceptorDeviceNoteData.class,
        "getMoney", new G2sMoneyImpl(CurrencyId.USD, G2sDenomId.getInstance(2000000)), "getBaseCashableAmount",
        money(2000000), "isNoteActive", true), money(egmCashable));
  }

  private static CabinetMasterResetStatus masterResetStatus(final GtkEgm egm, final long requestId) {
    // An authorized master reset status, which job06 shows zeroes the meter.
    return new CabinetMasterResetStatus(SCHEMA, null, null, egm.cabinet, data(GtkCabinetMasterResetLogEntry.class,
        "getRequestId", requestId, "getMasterResetState", GTKMasterResetState.AUTHORIZED));
  }

  @Test
  public void job01HostStartsFromTheShippedConfigOnLoopback() throws Exception {
    assertEquals(GtkEgm.HOST_URL, host().getConfig().getHostUrl());
    assertFalse(services().getServiceApi(CashableCreditMetersDatabaseServiceApi.class).isMissing());
    assertFalse(services().getServiceApi(CentralOutcomeServiceApi.class).isMissing());

    final GtkEgm egm = new GtkEgm("GTK_J1");
    // The commsOnLine ack alone registers the EGM, so the algorithm list can be read without
    // goOnline.
    final G2sMessage ack = new G2sMessage(SCHEMA, egm.commsOnLine("http://localhost:1/egm"));
    assertEquals("communications.commsOnLineAck", ack.getQualifiedCommandName());
    final List<String> algorithms = new ArrayList<>();
    for (final HostAlgorithm<?> algorithm : host().getEgm(egm.egmId()).getAlgorithms()) {
      // Drops everything up to ".algorithms.", so a class name becomes, for example,
      // cabinet.GtkCabinetAlgorithm. The expected list is in the host's order.
      algorithms.add(algorithm.getClass().getName().replaceAll(".*\\.algorithms\\.", ""));
    }
    assertEquals(Arrays.asList("cabinet.GtkCabinetAlgorithm", "central.GtkCentralAlgorithm",
        "coinacceptor.GtkCoinAcceptorAlgorithm", "download.GtkDownloadAlgorithm", "gameconfig.GtkGameConfigAlgorithm",
        "gat.GtkGatAlgorithm", "noteacceptor.GtkNoteAcceptorAlgorithm", "storage.GtkStorageAlgorithm",
        "voucher.GtkVoucherAlgorithm"), algorithms);
  }

  @Test
  public void job02MetersPersistAcrossARestart() throws Exception {
    final GtkEgm egm = new GtkEgm("GTK_J2");
    meters().update(egm.egmId(), money(100000));
    final GtkCentralOutcome outcome = egm.centralOutcome(7, 2000);
    // The EGM commits the host's own cashable amount, so the meter matches and is updated before
    // the restart.
    egm.ask(commit(egm, 7, G2SCentralOutcomeException.OUTCOME_AWARDED, outcome, outcome.getHostCashableAmount()));

    // A real restart: the new host must reload the meter, last wager, transaction id and outcome
    // from the database files in the temporary folder.
    host().shutdown();
    SmartHostMain.main(new String[0]);

    assertTrue(new File(CONFIG.getRoot(), "cashable-credit-meters-db.xml").isFile());
    assertTrue(new File(CONFIG.getRoot(), "last-wager-db.xml").isFile());
    assertEquals(outcome.getHostCashableAmount(), new CabinetCashableCreditMeterAmt(egm.ask(
        new CabinetGetCashableCreditMeterAmt(SCHEMA, null, null, egm.cabinet))).getHostCashableAmount());
    assertEquals(money(2000), meters().getLastWager(egm.egmId()));
    assertEquals(7, meters().getLastTransactionId(egm.egmId()));
    final CentralOutcomeData stored = meters().getLastCentralOutcome(egm.egmId());
    assertEquals(7, stored.getTransactionId());
    final GtkCentralOutcome storedOutcome = stored.getOutcomes().iterator().next();
    assertEquals(outcome.getOutcomeValue(), storedOutcome.getOutcomeValue());
    assertEquals(outcome.getHostCashableAmount(), storedOutcome.getHostCashableAmount());
    assertArrayEquals(outcome.getHostPresentationData().getPresentationData(),
        storedOutcome.getHostPresentationData().getPresentationData());
  }

  @Test
  public void job03CentralOutcomeFollowsThePayTableAndTheMeter()
      throws Exception {
    final GtkEgm egm = new GtkEgm("GTK_J3");
    meters().update(egm.egmId(), money(500000));
    long won = 0;
    // Plays transactions 1 to 59 at a wager of 3000 until one wins; if none does, the assertion
    // after the loop fails.
    for (long transactionId = 1; won == 0 && transactionId < 60; transactionId++) {
      final GtkCentralOutcome outcome = egm.centralOutcome(transactionId, 3000);
      final byte[] shown = outcome.getHostPresentationData().getPresentationData();
      assertEquals("the default pay table", 0, shown[0]);
      // Presentation byte 0 is the pay table, and byte 2 is the multiplier, one of 0, 1, 2, 5 or
      // 10.
      assertTrue(Arrays.asList(0, 1, 2, 5, 10).contains((int) shown[2]));
      won = outcome.getOutcomeValue().getValue();
      assertEquals(3000L * shown[2], won);
      // The host's amount is meter minus wager plus win. With a multiplier of 5: 500000 - 3000 +
      // 15000 = 512000.
      assertEquals(500000 - 3000 + won, outcome.getHostCashableAmount().getValue());
    }
    assertTrue("some game wins", won > 0);
    // Only a commit moves the meter, so the outcome requests leave it at 500000.
    assertEquals("getCentralOutcome leaves the meter", 500000, meter(egm));
  }

  @Test
  public void job04CommitOutcomeUpdatesTheMeter() throws Exception {
    final GtkEgm egm = new GtkEgm("GTK_J4");
    meters().update(egm.egmId(), money(200000));
    final GtkCentralOutcome outcome = egm.centralOutcome(1, 5000);
    final CentralCommitOutcomeAck ack = new CentralCommitOutcomeAck(egm.ask(
        commit(egm, 1, G2SCentralOutcomeException.OUTCOME_AWARDED, outcome, outcome.getHostCashableAmount())));
    assertEquals(1, ack.getTransactionId());
    // After an awarded commit, the meter takes the host's cashable amount, for example 200000 -
    // 5000 + 10000 = 205000 with a multiplier of 2.
    assertEquals(outcome.getHostCashableAmount().getValue(), meter(egm));
  }

  @Test
  public void commitOutcomeRefusesAMismatchAndIgnoresRepeatsAndNonAwardedOutcomes() throws Exception {
    final GtkEgm egm = new GtkEgm("GTK_R4");
    meters().update(egm.egmId(), money(300000));
    long transactionId = 0;
    GtkCentralOutcome outcome;
    do { // an outcome that would move the meter
      outcome = egm.centralOutcome(++transactionId, 4000);
    } while (outcome.getOutcomeValue().getValue() == 4000);
    final G2sMeterValue expected = outcome.getHostCashableAmount();

    // Claims one unit more than the host computed, so the host answers with an error and stores
    // neither the meter nor the transaction id.
    final String mismatch = egm.post(commit(egm, transactionId, G2SCentralOutcomeException.OUTCOME_AWARDED, outcome,
        expected.addTo(money(1))));
    assertEquals("GTK_CLX002", errorCode(mismatch));
    assertEquals(300000, meter(egm));
    assertEquals(0, meters().getLastTransactionId(egm.egmId()));

    // A commit that is not awarded is acked without changing the meter.
    final CentralCommitOutcomeAck notAwarded = new CentralCommitOutcomeAck(egm.ask(commit(egm, transactionId,
        GTKCentralOutcomeException.CREDIT_METER_SYNCHRONIZATION, outcome, expected)));
    assertEquals(transactionId, notAwarded.getTransactionId());
    assertEquals(300000, meter(egm));

    // This uses the transaction id just acked, so even an awarded commit is acked as a repeat and
    // the meter stays at 300000.
    final CentralCommitOutcomeAck repeated = new CentralCommitOutcomeAck(egm.ask(commit(egm, transactionId,
        G2SCentralOutcomeException.OUTCOME_AWARDED, outcome, expected)));
    assertEquals(transactionId, repeated.getTransactionId());
    assertEquals(300000, meter(egm));
  }

  @Test
  public void job05GetGameStateAnswersGameState() throws Exception {
    final GtkEgm egm = new GtkEgm("GTK_J5");
    // The host echoes the game play device, here 3, in its game state reply.
    final CentralGameState state =
        new CentralGameState(egm.ask(new CentralGetGameState(egm.central, DeviceId.getInstance(3))));
    assertEquals(DeviceId.getInstance(3), state.getGamePlayId());
    assertTrue(new String(state.getStateData()).startsWith("Game State Data for "));
  }

  @Test
  public void job06CabinetMeterMasterResetAndCashout() throws Exception {
    final GtkEgm egm = new GtkEgm("GTK_J6");
    meters().update(egm.egmId(), money(70000));
    assertEquals(money(70000), new CabinetCashableCreditMeterAmt(egm.ask(
        new CabinetGetCashableCreditMeterAmt(SCHEMA, null, null, egm.cabinet))).getHostCashableAmount());

    // The request id 44 is echoed and the meter is zeroed from 70000.
    assertEquals(44, new CabinetMasterResetStatusAck(egm.ask(masterResetStatus(egm, 44))).getRequestId());
    assertEquals(0, meter(egm));

    final CabinetCommitCashoutRequestAck cashout = new CabinetCommitCashoutRequestAck(egm.ask(new CabinetCommitCashoutRequest(
        SCHEMA, null, null, egm.cabinet, 5, 6, money(1000), GTKCabinetEgmCashoutException.CASHOUT_SUCCESSFUL)));
    assertEquals(5, cashout.getTransactionId());
    assertEquals(6, cashout.getRequestId());
  }

  @Test
  public void job07AcceptedCoinCreditsTheMeter() throws Exception {
    final GtkEgm egm = new GtkEgm("GTK_J7");
    meters().update(egm.egmId(), money(10000));
    // 10000 + 25000 = 35000.
    assertEquals(1, new CoinAcceptorAcceptedCoinAck(egm.ask(coin(egm, 1, 25000))).getTransactionId());
    assertEquals(35000, meter(egm));
  }

  @Test
  public void job08NoteIsRedeemedAndCommitted() throws Exception {
    final GtkEgm egm = new GtkEgm("GTK_J8");
    meters().update(egm.egmId(), money(40000));
    final NoteAcceptorAuthorizeNote authorize = new NoteAcceptorAuthorizeNote(egm.ask(redeemNote(egm, 1, 40000)));
    assertEquals(GTKHostNoteAction.REDEEM, authorize.getHostAction());
    assertEquals(GTKHostNoteException.REDEMPTION_AUTHORIZED, authorize.getHostException());
    // The meter of 40000 matches the EGM's value, so the note is authorized. The answer shows
    // 40000 + 2000000 = 2040000.
    assertEquals(money(2040000), authorize.getHostCashableAmount());

    assertEquals(1, new NoteAcceptorCommitNoteAck(egm.ask(new NoteAcceptorCommitNote(egm.noteAcceptor, 1,
        money(2000000), money(2000000), DateUtil.newInstance(), GTKEGMNoteAction.REDEEMED,
        GTKEgmNoteException.REDEMPTION_SUCCESSFUL))).getTransactionId());
    // After the commit, the stored meter equals the amount the authorize answer showed.
    assertEquals(2040000, meter(egm));
  }

  @Test
  public void noteIsRejectedOnAMismatchAndACoinIsCreditedOncePerTransaction() throws Exception {
    final GtkEgm egm = new GtkEgm("GTK_R8");
    meters().update(egm.egmId(), money(40000));
    // The EGM claims 39000 against a meter of 40000, so the note is rejected and the host's amount
    // stays 40000.
    final NoteAcceptorAuthorizeNote reject = new NoteAcceptorAuthorizeNote(egm.ask(redeemNote(egm, 1, 39000)));
    assertEquals(GTKHostNoteAction.REJECT, reject.getHostAction());
    assertEquals(GTKHostNoteException.REDEMPTION_DENIED4, reject.getHostException());
    assertEquals(money(40000), reject.getHostCashableAmount());
    assertEquals(40000, meter(egm));

    egm.ask(coin(egm, 5, 25000));
    // Transaction 5 is sent twice and transaction 4 after it. Only the first is credited: 40000 +
    // 25000 = 65000.
    assertEquals(5, new CoinAcceptorAcceptedCoinAck(egm.ask(coin(egm, 5, 25000))).getTransactionId());
    egm.ask(coin(egm, 4, 25000));
    assertEquals(65000, meter(egm));
  }

  @Test
  public void job09VoucherIssueDebitsAndRedemptionPostsAnEvent() throws Exception {
    final GtkEgm egm = new GtkEgm("GTK_J9");
    meters().update(egm.egmId(), money(90000));
    // The issue carries transaction id 1L as a long, as the proxy's long getter requires.
    final VoucherIssueRequest issue = data(VoucherIssueRequest.class, "getTransactionId", 1L, "getValidationId",
        "009900000001", "getVoucherAmount", money(30000), "getTransferAmount", money(30000));
    assertEquals(1, new VoucherIssueVoucherAck(egm.ask(new VoucherIssueVoucher(egm.voucher, issue))).getTransactionId());
    assertEquals(60000, meter(egm));

    final VoucherAuthorizeVoucher authorize = new VoucherAuthorizeVoucher(egm.ask(new VoucherRedeemVoucher(egm.voucher,
        data(GtkVoucherRedeemRequest.class, "getTransactionId", 2L, "getValidationId", "009900000001"))));
    assertEquals(HostAction.REDEEM, authorize.getAuthorizeVoucher().getHostAction());
    assertEquals(money(30000), authorize.getAuthorizeVoucher().getVoucherAmount());
    // The redemption posts an event but the balance stays 0.60; only the issue debited 30000 from
    // 90000.
    assertEquals(Arrays.asList("Issue Voucher -0.30 -> 0.60", "Redeem Voucher +0.30 -> 0.60"), events(egm));
  }

  @Test
  public void job10GameChangeStatusIsAcknowledged() throws Exception {
    final GtkEgm egm = new GtkEgm("GTK_J10");
    // The ack echoes the transaction id 12 and the game change id 34.
    final GameConfigGameChangeStatusAck ack = new GameConfigGameChangeStatusAck(egm.ask(new GameConfigGameChangeStatus(
        SCHEMA, egm.gameConfig, data(GtkGameChangeGameChangeStatus.class, "getTransactionId", 12L, "getGameChangeId",
            34L))));
    assertEquals(12, ack.getTransactionId());
    assertEquals(34, ack.getGameChangeId());
  }

  @Test
  public void job11StartupQueriesGoOutAndTheirAnswersAreApplied() throws Exception {
    final GtkEgm egm = new GtkEgm("GTK_J11");
    ((com.radblue.gsa.g2s.datamodel.bindings.G2sConfigDeviceProfileSkeleton) egm.gameConfig.getProfile())
        .setMinLogEntries(77);
    try {
      egm.goOnline();
      final CoreSmartHostEgm online = host().getEgm(egm.egmId());
      // Waits up to 20000 ms for the host to finish every startup query.
      assertTrue("every startup succeeds", online.awaitOnline(20000));
      // received holds the host's requests in order, including enterGameChangeMode after the game
      // config queries.
      assertEquals(Arrays.asList("communications.getDescriptor", "cabinet.getHostCashoutLogStatus",
          "cabinet.getHostCashoutLog", "coinAcceptor.getCoinsAcceptedStatus", "coinAcceptor.getCoinsAccepted",
          "gameConfig.getGameConfigStatus", "gameConfig.getGameChangeModeStatus", "gameConfig.getGameConfigProfile",
          "gameConfig.getGameChangeLogStatus", "gameConfig.getGameChangeLog", "gameConfig.enterGameChangeMode",
          "noteAcceptor.getNotesAccepted", "storage.getStorageInfo"), egm.received);
      assertEquals(77, online.getDevices(GTKGameConfigDevice.class).get(0).getProfile().getMinLogEntries());
    } finally {
      // Stops the EGM's server even when an assertion fails, so its port is freed.
      egm.close();
    }
  }

  @Test
  public void job12DownloadAndGatHandlersAreReached() throws Exception {
    final GtkEgm egm = new GtkEgm("GTK_J12");
    // post is used rather than ask so the reply can be checked here, with the full reply as the
    // failure message.
    final String reply = egm.post(new DownloadPackageStatus(SCHEMA, egm.download,
        data(GtkDownloadDevicePackageStatus.class, "getPackageId", "GTK_PKG1")));
    assertNull(reply, errorCode(reply));
    final List<String> handlers = new ArrayList<>();
    for (final HostAlgorithm<?> algorithm : host().getEgm(egm.egmId()).getAlgorithms()) {
      for (final HostAlgorithmCommandHandlerSkeleton<?> handler : algorithm.getCommandHandlers()) {
        // A handler counts as started once its event subscriptions are set.
        if (handler.getEventSubscriptions() != null) { // started
          handlers.add(handler.getClass().getName().replaceAll(".*\\.algorithms\\.", ""));
        }
      }
    }
    assertTrue(handlers.toString(), handlers.contains("download.GtkDownloadCommandHandler"));
    assertTrue(handlers.toString(), handlers.contains("gat.GtkGatCommandHandler"));
  }

  @Test
  public void job13MeterChangesPostEvents() throws Exception {
    final GtkEgm egm = new GtkEgm("GTK_J13");
    // A fresh EGM has a zero meter, so the reset posts a change of 0.00, and the coin then moves
    // it to 0.25.
    egm.ask(masterResetStatus(egm, 1));
    egm.ask(coin(egm, 1, 25000));
    assertEquals(Arrays.asList("Master Reset -0.00 -> 0.00", "Coin In +0.25 -> 0.25"), events(egm));
  }
}
