/*
 * Starts one Scope host and one SmartEGM on loopback once for the whole class, then runs the jobs
 * in name order against that shared pair. Before startup, the core-config property is pointed at a
 * temporary folder and a message-bus listener begins collecting storage-info events. The helpers
 * drive the EGM through its console or raw class elements, wait with flushes and polling, and read
 * the Scope's view of the EGM through its devices, algorithms, data-model updater and meter
 * service. The rule tests change system properties, rebuild the host configuration, and restore
 * the properties afterwards.
 */
package com.dravidor.g2s.scope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravidor.g2s.scope.engine.devices.*;
import com.dravidor.g2s.scope.engine.v1.algorithms.datamodel.RgsGtkDataModelAlgorithm;
import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMetersDatabaseServiceApi;
import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMetersDatabaseServiceConfig;
import com.dravidor.g2s.smarthost.services.centraloutcome.CentralOutcomeServiceConfig;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetMasterReset;
import com.dravidor.gsa.g2s.commands.cabinet.CabinetMasterResetStatus;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigGameChangeStatusAck;
import com.dravidor.gsa.g2s.commands.gameconfig.GameConfigSetGameChange;
import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralOutcome;
import com.dravidor.gsa.g2s.datamodel.bindings.gameconfig.GtkGameConfigDeviceSetGameChange;
import com.dravidor.gsa.g2s.devices.*;
import com.dravidor.gsa.g2s.events.GtkStorageInfoChangedMBEvent;
import com.dravidor.gsa.g2s.scope.gui.main.vendor.VendorGuiComponentRegistryImpl;
import com.dravidor.outcome.GTKOutcomeFactory;
import com.radblue.g2s.egm.datamodel.engine.egm.GameApi;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmConfigImpl;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmImpl;
import com.radblue.g2s.egm.main.SmartEgmMain;
import com.radblue.g2s.scope.engine.v1.algorithms.datamodel.RgsDataModelUpdater;
import com.radblue.g2s.scope.engine.v1.algorithms.deviceconfig.RgsDeviceConfigAlgorithmConfig;
import com.radblue.g2s.scope.gui.main.engine.OldSchoolGsaStartupCommands;
import com.radblue.g2s.scope.main.ScopeMain;
import com.radblue.g2s.smarthost.config.SmartHostConfig;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.hosts.SmartHostType;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;
import com.radblue.gsa.g2s.common.outcome.rbggenerator.RbgOutcomeFactoryImpl;
import com.radblue.gsa.g2s.core.enums.ApplyCondition;
import com.radblue.gsa.g2s.core.enums.DisableCondition;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sConfigDeviceProfileSkeleton;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.G2sDeviceFactory;
import com.radblue.gsa.g2s.devices.GTKStorageDevice;
import com.radblue.gsa.messagebus.MessageBus;
import com.radblue.gsa.messagebus.MessageBusFactoryImpl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;
import org.w3c.dom.Element;

import uber.prime.utils.ClassUtil;
import uber.prime.utils.DateUtil;
import uber.prime.utils.W3CUtils;

/**
 * The Scope engine jobs: the Scope as ScopeMain starts it from the shipped settings (001_dravidor/config)
 * and the SmartEGM as SmartEgmMain starts it from its shipped config, on loopback. Before the EGM comes online its
 * game-config profile and status get values the Scope's devices do not start with, so the startup list visibly
 * carries them into the Scope's data model.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScopeEngineTest {
  /**
   * The EGM id in the shipped smartegm-config.xml. The Scope's record of the EGM is looked up by
   * it, so the two must agree.
   */
  private static final EgmId EGM_ID = EgmId.getInstance("GTK_EGM1");
  /**
   * The two loopback ports are checked free before startup and after shutdown. job5 also names
   * 18082 in the EGM URL it gives the device factory.
   */
  private static final int[] PORTS = {18081, 18082};
  /** The RgsGtk algorithms ConfigurationBuilderGtk puts in place of the base ones, in its order. */
  private static final List<String> GTK_ALGORITHMS = Arrays.asList("Bonus", "Cabinet", "Central", "CoinAcceptor",
      "CommConfig", "Communications", "DataModel", "Download", "EventHandler", "GamePlay", "GameConfig", "Gat",
      "Handpay", "Hopper", "IdReader", "Meters", "NoteAcceptor", "NoteDispenser", "OptionConfig", "Player", "Printer",
      "Progressive", "Storage", "Voucher", "Wat");
  @ClassRule
  public static final TemporaryFolder CORE_CONFIG = new TemporaryFolder();
  /**
   * A copy-on-write list, because the listener adds from the bus's delivery thread while await
   * streams over the list on the test thread.
   */
  private static final List<GtkStorageInfoChangedMBEvent> STORAGE_EVENTS = new CopyOnWriteArrayList<>();
  /**
   * The cast holds only because the listener is registered for GtkStorageInfoChangedMBEvent alone.
   */
  private static final MessageBus.MessageBusListener LISTENER =
      event -> STORAGE_EVENTS.add((GtkStorageInfoChangedMBEvent) event);
  /**
   * The previous value of uber.core.config, restored in stop. Null means it was unset, and stop
   * then clears it.
   */
  private static String coreConfig;
  private static ScopeMain scope;
  private static SmartEgmImpl egm;
  /**
   * Wraps egm so that jobs can type console commands such as "coins 4" and get an ApiResult back.
   */
  private static SmartEgmMain console;
  /**
   * The Scope's record of EGM_ID. It is assigned only after await has seen the Scope register the
   * EGM, so jobs can use it without null checks.
   */
  private static CoreSmartHostEgm host;

  /**
   * The order is deliberate. The ports must be free first, and the property is set before
   * ScopeMain reads any config. The listener goes on before scope.start, so early storage events
   * are caught. The game-config values are changed before egm.start, so the startup answers carry
   * them.
   */
  @BeforeClass
  public static void startScopeAndEgm() throws Exception {
    awaitPortsFree();
    coreConfig = System.getProperty("uber.core.config");
    // Redirects the core config into the temporary folder so the run leaves nothing behind in the
    // real one.
    System.setProperty("uber.core.config", CORE_CONFIG.getRoot().getPath());
    defaultBus().addListener(LISTENER, GtkStorageInfoChangedMBEvent.class);
    scope = new ScopeMain(new File("../001_dravidor/config/scope-settings.xml"));
    scope.start();
    final SmartEgmConfigImpl config = new SmartEgmConfigImpl(new File("config/smartegm-config.xml"));
    // Instantiates whatever class the config names under smart-egm-class, passing the config to
    // it. The cast requires that class to be SmartEgmImpl or a subclass.
    egm = (SmartEgmImpl) ClassUtil.newInstance(Class.forName(config.getClassName("smart-egm-class")), config);
    // Changes the EGM's own game-config device before it starts. job4 later expects 77 and 36 on
    // the Scope's copy of that device.
    final GTKGameConfigDevice gameConfig = egm.getDeviceManager().getFirstDevice(GTKGameConfigDevice.class);
    ((G2sConfigDeviceProfileSkeleton) gameConfig.getProfile()).setMinLogEntries(77);
    gameConfig.getStatus().setConfigurationId(36);
    egm.start();
    console = new SmartEgmMain(egm, System.out);
    // flush must return true within 10000 ms, so the EGM's queued traffic is out before the test
    // waits on the Scope.
    assertTrue(egm.flush(10000));
    // Polls for up to about 15 s, 300 times 50 ms, until the Scope has created its record of the
    // EGM.
    await("the Scope knows the EGM", () -> scope.getHost().getEgm(EGM_ID) != null);
    host = scope.getHost().getEgm(EGM_ID);
    // awaitOnline is given 30000 ms. A false result fails the whole class before any job runs.
    assertTrue("the Scope sees the EGM online", host.awaitOnline(30000));
  }

  /**
   * Each part is guarded against null because startScopeAndEgm may have failed partway and left
   * later fields unset.
   */
  @AfterClass
  public static void stop() throws Exception {
    // The listener is removed first so that shutdown traffic never reaches STORAGE_EVENTS.
    defaultBus().removeListener(LISTENER);
    if (egm != null) {
      // Gives the EGM up to 5 s to drain before stopping. The result is ignored because teardown
      // must go on regardless.
      egm.flush(5000);
      egm.stop();
    }
    if (scope != null) {
      scope.shutdown();
    }
    if (coreConfig != null) {
      System.setProperty("uber.core.config", coreConfig);
    } else {
      System.clearProperty("uber.core.config");
    }
    // Waits again after shutdown so the next test class can bind the same ports.
    awaitPortsFree();
  }

  // ------------------------------------------------------------------------------------------------ helpers

  private static MessageBus defaultBus() {
    return MessageBusFactoryImpl.getInstance().getInstance(MessageBusFactoryImpl.DEFAULT_MESSAGE_BUS);
  }

  /** The next class may start a host or an EGM on the same ports. */
  private static void awaitPortsFree() throws InterruptedException {
    // Each port is probed by binding a fresh ServerSocket to it. A successful bind shows the port
    // is free, and try-with-resources releases it at once.
    for (final int port : PORTS) {
      for (int i = 0; ; i++) {
        try (ServerSocket socket = new ServerSocket()) {
          socket.bind(new InetSocketAddress("localhost", port));
          break;
        } catch (final IOException e) {
          // Allows up to 100 failed binds 100 ms apart, about 10 s per port. The assertion fails
          // when the 101st attempt fails, at i == 100.
          assertTrue("port " + port + " stays in use", i < 100);
          Thread.sleep(100);
        }
      }
    }
  }

  private static void await(final String what, final BooleanSupplier condition) throws InterruptedException {
    // Polls up to 300 times with 50 ms sleeps, about 15 s. The condition is evaluated once more
    // below so that the assertion reports the final state.
    for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
      Thread.sleep(50);
    }
    assertTrue(what, condition.getAsBoolean());
  }

  private static GameApi.ApiResult run(final String line) throws InterruptedException {
    final GameApi.ApiResult result = console.execute(line);
    // The flush comes before the error check so the EGM's resulting messages have left when the
    // caller inspects the Scope.
    assertTrue(egm.flush(10000));
    assertFalse(line + ": " + result, result.isError());
    return result;
  }

  /** The EGM sends a class element of its own (what the EGM stand-in does not send by itself). */
  private static void transmit(final String classElement) throws InterruptedException {
    // Adds the base and gtk namespace declarations to the first start tag only. For example,
    // "<G:eventHandler G:deviceId=..." becomes "<G:eventHandler xmlns:G=... xmlns:K=...
    // G:deviceId=...". If the string does not start with "<G:" followed by word characters,
    // nothing is added.
    egm.transmitClassElement(classElement.replaceFirst("^<(G:\\w+)", "<$1 xmlns:G=\"" + namespace("base")
        + "\" xmlns:K=\"" + namespace("gtk") + "\""));
    assertTrue(egm.flush(10000));
  }

  private static String namespace(final String name) {
    // Resolves a prefix name to its namespace URI through the EGM's schema version, so the URIs
    // always match what the EGM itself uses.
    return egm.getSchemaVersion().getNamespace(name).getNamespaceURI();
  }

  /** The Scope's device of the EGM of that type. */
  private static <T> T scopeDevice(final Class<T> type) {
    final List<T> devices = host.getDevices(type);
    // Requires exactly one Scope device of that type. Zero or several fail with the type's simple
    // name as the message.
    assertEquals(type.getSimpleName(), 1, devices.size());
    return devices.get(0);
  }

  private static RgsDataModelUpdater updater() {
    // Scans the host's running algorithms for the GTK data-model algorithm and returns its
    // updater, failing if none is running.
    for (final HostAlgorithm<?> algorithm : host.getAlgorithms()) {
      if (algorithm instanceof RgsGtkDataModelAlgorithm) {
        return ((RgsGtkDataModelAlgorithm) algorithm).getUpdater();
      }
    }
    throw new AssertionError("no RgsGtkDataModelAlgorithm");
  }

  private static CashableCreditMetersDatabaseServiceApi meters() {
    // Gets a new platform-services manager on each call and unwraps the returned optional with
    // get, so an absent meter service throws.
    return PlatformServicesManagerFactoryImpl.newInstance().getInstance()
        .getServiceApi(CashableCreditMetersDatabaseServiceApi.class).get();
  }

  private static long egmMeter() {
    return egm.getDeviceManager().getFirstDevice(GTKCabinetDevice.class).getCashableCreditMeter().getValue();
  }

  private static long hostMeter() {
    // getOrCreateRecord means a Scope that has not yet metered the EGM still yields a record
    // rather than null.
    return meters().getOrCreateRecord(EGM_ID).getCashableCreditMeterValue().getValue();
  }

  private static SmartHostConfig buildConfig() {
    // Builds a fresh STANDARD host configuration with both arguments null. The rule tests call it
    // right after setting a system property to see what the builder produces under that setting.
    return scope.getRegistry().getConfigurationBuilder(SmartHostType.STANDARD).build(null, null);
  }

  private static List<Class<?>> classes(final List<?> objects) {
    final List<Class<?>> result = new ArrayList<>();
    // Maps each object to its runtime class, keeping order, so lists can be compared against
    // expected class lists.
    objects.forEach(each -> result.add(each.getClass()));
    return result;
  }

  private static CentralOutcomeServiceConfig outcomeService(final SmartHostConfig config) {
    // Returns the first central-outcome service config, or null if there is none. The callers
    // dereference the result directly.
    return (CentralOutcomeServiceConfig) config.getPlatformServices().stream()
        .filter(CentralOutcomeServiceConfig.class::isInstance).findFirst().orElse(null);
  }

  private static boolean insideEclipseOrCi() {
    // String.valueOf turns an unset CI variable into "null", so it counts as false. "true" in any
    // case, with surrounding spaces, counts as true.
    return Boolean.getBoolean("uber.inside.eclipse") || "true".equalsIgnoreCase(String.valueOf(System.getenv("CI")).trim());
  }

  /** A value of a binding interface: the named getters answer the given values, the others null. */
  @SuppressWarnings("unchecked")
  private static <T> T data(final Class<T> type, final Object... namesAndValues) {
    final Map<String, Object> values = new HashMap<>();
    // Reads the arguments as name/value pairs. For example, ("getGameChangeId", 5L) makes
    // getGameChangeId() return 5L. An odd count throws on the missing value.
    for (int i = 0; i < namesAndValues.length; i += 2) {
      values.put((String) namesAndValues[i], namesAndValues[i + 1]);
    }
    // Every method call on the proxy is answered from the map by method name. toString shows the
    // type and the map. An unnamed getter with a primitive return type would throw when its null
    // is unboxed.
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
        (proxy, method, args) -> method.getName().equals("toString") ? type.getSimpleName() + values
            : values.get(method.getName()));
  }

  // ------------------------------------------------------------------------------------------------ the jobs

  @Test
  public void job1ScopeRunsTheGtkRegistryWithTheConfigOfConfigurationBuilderGtk() {
    assertEquals(VendorGuiComponentRegistryImpl.class, scope.getRegistry().getClass());
    final SmartHostConfig config = scope.getHost().getConfig();
    // The platform services must be exactly these two, in this order.
    assertEquals(Arrays.asList(CashableCreditMetersDatabaseServiceConfig.class, CentralOutcomeServiceConfig.class),
        classes(config.getPlatformServices()));
    assertEquals("on this 64-bit JVM", RbgOutcomeFactoryImpl.class, outcomeService(config).getOutcomeFactoryClass());

    final List<String> configs = new ArrayList<>();
    config.getAlgorithms().forEach(each -> configs.add(each.getClass().getSimpleName()));
    final List<String> expected = new ArrayList<>();
    // The device-config algorithm config heads the expected list only outside Eclipse and CI,
    // mirroring the rule tested in deviceConfigAlgorithmIsRemovedInEclipseOrCiAndKeptOtherwise.
    if (!insideEclipseOrCi()) {
      expected.add(RgsDeviceConfigAlgorithmConfig.class.getSimpleName());
    }
    GTK_ALGORITHMS.forEach(name -> expected.add("RgsGtk" + name + "AlgorithmConfig"));
    assertEquals(expected, configs);

    final List<String> running = new ArrayList<>();
    host.getAlgorithms().forEach(each -> running.add(each.getClass().getSimpleName()));
    // Only the RgsGtk algorithms are compared, so other running algorithms neither help nor break
    // the check.
    running.removeIf(name -> !name.startsWith("RgsGtk"));
    final List<String> expectedRunning = new ArrayList<>();
    GTK_ALGORITHMS.forEach(name -> expectedRunning.add("RgsGtk" + name + "Algorithm"));
    assertEquals(expectedRunning, running);
  }

  @Test
  public void job2StartupListIsTheBaseListLessTheRemovedPlusTheGtkOnesWhichTheEgmAnswers() {
    // Whole device classes are dropped from the base startup list. The next list drops single
    // commands.
    final List<String> removedClasses = Arrays.asList("cashout", "dft", "hardware", "informedPlayer", "mediaDisplay",
        "mystery", "sign", "smartCard", "spc");
    final List<String> removed = Arrays.asList("download.getSupportedProtocols", "idReader.getIdReaderLocales",
        "player.getPlayerLocales");
    final String[] gtk = {"cabinet.getHostCashoutLogStatus=cabinet.hostCashoutLogStatus",
        "cabinet.getHostCashoutLog=cabinet.hostCashoutLogList",
        "coinAcceptor.getCoinsAcceptedStatus=coinAcceptor.coinsAcceptedStatus",
        "coinAcceptor.getCoinsAccepted=coinAcceptor.coinsAcceptedList",
        "gameConfig.getGameConfigProfile=gameConfig.gameConfigProfile",
        "gameConfig.getGameConfigStatus=gameConfig.gameConfigStatus",
        "gameConfig.getGameChangeModeStatus=gameConfig.gameChangeModeStatus",
        "gameConfig.getGameChangeLogStatus=gameConfig.gameChangeLogStatus",
        "gameConfig.getGameChangeLog=gameConfig.gameChangeLogList",
        "gameConfig.enterGameChangeMode=gameConfig.gameChangeModeStatus", "storage.getStorageInfo=storage.storageInfoList"};
    final OldSchoolGsaStartupCommands base = new OldSchoolGsaStartupCommands(egm.getSchemaVersion());
    // Loads the base startup commands for the EGM's schema version. They are the starting point of
    // the expected list.
    base.load();
    final List<String> expected = new ArrayList<>();
    for (final String name : base.getCommands()) {
      // The device class is the text before the first dot. "download.getSupportedProtocols" has a
      // class that is kept, so it is dropped only because it appears by name in removed.
      if (!removedClasses.contains(name.substring(0, name.indexOf('.'))) && !removed.contains(name)) {
        expected.add(name);
      }
    }
    // The GTK commands follow the base ones, in array order. Only the part before '=' names the
    // command sent.
    Arrays.stream(gtk).forEach(pair -> expected.add(pair.split("=")[0]));

    final Map<String, String> results = scope.getStartupResults(EGM_ID);
    final LinkedHashSet<String> sent = new LinkedHashSet<>();
    // Result keys end in "/n". Stripping it merges repeated sends, so "storage.getStorageInfo/1"
    // becomes "storage.getStorageInfo". The LinkedHashSet keeps the order of first sending.
    results.keySet().forEach(key -> sent.add(key.replaceFirst("/\\d+$", "")));
    assertEquals(expected, new ArrayList<>(sent));
    for (final String pair : gtk) {
      // The first send of each GTK command, key suffix "/1", must have been answered by the
      // response named after '='.
      assertEquals(pair, pair.split("=")[1], results.get(pair.split("=")[0] + "/1"));
    }
    // A startup command whose answer starts with "not built" fails the job, naming the command.
    results.forEach((command, answer) -> assertFalse(command + ": " + answer, answer.startsWith("not built")));
  }

  @Test
  public void job3RgsGtkHandlersHandleThePlayersActionsAndTheGameChangeWithTheMetersInStep() throws Exception {
    final List<String> handlers = new ArrayList<>();
    for (final HostAlgorithm<?> algorithm : host.getAlgorithms()) {
      for (final HostAlgorithmCommandHandlerSkeleton<?> handler : algorithm.getCommandHandlers()) {
        handlers.add(handler.getClass().getSimpleName());
      }
    }
    // containsAll only requires these handlers to be present. Other handlers may also be
    // registered.
    assertTrue(handlers.toString(), handlers.containsAll(Arrays.asList("RgsGtkCabinetCommandHandler",
        "RgsGtkCentralCommandHandler", "RgsGtkCoinAcceptorCommandHandler", "RgsGtkNoteAcceptorCommandHandler",
        "RgsGtkGameConfigCommandHandler")));
    // Before any play, the EGM's cashable meter and the Scope's recorded meter must already agree.
    assertEquals(egmMeter(), hostMeter());
    final long before = egmMeter();

    run("coins 4");
    run("note 2000000");
    run("play 5");
    run("meter");
    final GtkCentralOutcome outcome = meters().getLastCentralOutcome(EGM_ID).getOutcomes().iterator().next();
    // The lookup reference must match the whole pattern. Its number is the win multiplier.
    final Matcher multiplier = Pattern.compile("GTK_Theme1/GTK_Pay1/x(\\d+)").matcher(outcome.getLookupReference());
    assertTrue("drawn by RbgOutcomeFactoryImpl: " + outcome.getLookupReference(), multiplier.matches());
    // The win is the 5000 wager of "play 5" times the multiplier. For example, "x3" gives 15000.
    assertEquals(5000L * Integer.parseInt(multiplier.group(1)), outcome.getOutcomeValue().getValue());
    // Coins add 100000, the note adds 2000000, the play takes 5000 and the win adds back. With
    // before 0 and "x3", the meter reads 0 + 100000 + 2000000 - 5000 + 15000 = 2110000.
    assertEquals(before + 100000 + 2000000 - 5000 + outcome.getOutcomeValue().getValue(), egmMeter());
    assertEquals(egmMeter(), hostMeter());

    final AbstractDevice gameConfig = scopeDevice(GTKGameConfigDevice.class);
    // A game combo for game-play device 1: enabled, empty disable text, only the default
    // denomination active.
    final Object combo = data(GtkGameConfigDeviceSetGameChange.GtkGameConfigDeviceGameCombo.class,
        "getGamePlayDeviceId", DeviceId.ONE, "isEnable", true, "getDisableText", "", "getActiveDenoms",
        Collections.singletonList(G2sDenomId.DEFAULT));
    final Calendar end = DateUtil.newInstance();
    // The change window runs from now to one hour from now.
    end.add(Calendar.HOUR, 1);
    // Object.class is passed as the response type because the acknowledgement arrives later, as a
    // gameChangeStatus, rather than as this request's answer.
    host.sendRequest(new GameConfigSetGameChange(gameConfig, data(GtkGameConfigDeviceSetGameChange.class,
        "getGameChangeId", 5L, "isRestartAfter", false, "getApplyCondition", ApplyCondition.IMMEDIATE,
        "getDisableCondition", DisableCondition.NONE, "getStartDateTime", DateUtil.newInstance(), "getEndDateTime",
        end, "getGameCombos", Collections.singletonList(combo), "getAuthorizeItems", Collections.emptyList())),
        Object.class); // answered later, with gameChangeStatus
    assertTrue(egm.flush(10000));
    // Waits until the updater holds a gameChangeStatusAck for the Scope's game-config device.
    await("the Scope acknowledges the applied change",
        () -> updater().getLatest(gameConfig, "gameChangeStatusAck") != null);
    assertEquals(5, ((GameConfigGameChangeStatusAck) updater().getLatest(gameConfig, "gameChangeStatusAck"))
        .getGameChangeId());
  }

  @Test
  public void job4DataModelReachesTheGtkDevices() throws Exception {
    final GTKCabinetDevice cabinet = scopeDevice(GTKCabinetDevice.class);
    // Master-reset request 91 with no authorize items must be answered without error.
    assertFalse(host.sendRequest(new CabinetMasterReset(cabinet, 91, Collections.emptyList()),
        CabinetMasterResetStatus.class).isError());
    assertTrue(egm.flush(10000));
    // The Scope's cabinet device records request id 91 once the EGM's answer has been applied.
    await("the acknowledged request id", () -> cabinet.getMasterResetRequestId() == 91);

    final GTKGameConfigDevice gameConfig = scopeDevice(GTKGameConfigDevice.class);
    // 77 and 36 were set on the EGM before it started. Seeing them here shows the startup answers
    // reached the Scope's device.
    assertEquals(77, gameConfig.getProfile().getMinLogEntries());
    assertEquals(36, gameConfig.getStatus().getConfigurationId());

    final GTKStorageDevice storage = scopeDevice(GTKStorageDevice.class);
    assertEquals(1, storage.getStorageItems().size());
    assertEquals("Game storage", storage.getStorageItems().get(0).getDescription());
    // The storage device must have raised at least one storage-info event on the bus, caught by
    // LISTENER.
    await("GtkStorageInfoChangedMBEvent", () -> STORAGE_EVENTS.stream().anyMatch(e -> e.getDevice() == storage));

    // The EGM stand-in's event reports carry no device list: it sends this one through its own transport, so it
    // reaches the Scope's dispatcher and updater as an EGM's would.
    transmit(eventReport("GTK_gameConfig", "GTK_GCE102",
        "<K:gameChangeModeStatus K:gameChangeId=\"88\" K:enabled=\"false\"/>"));
    // The report carries game change id 88 with enabled false, so the status must pick up both.
    await("the game change id of the report", () -> gameConfig.getStatus().getGameChangeId() == 88);
    assertFalse(gameConfig.getStatus().isHostEnabled());
  }

  @Test
  public void job5DeviceFactoryBuildsTheGtkDeviceOfEachDataModelElementConfiguredOnce() throws Exception {
    final Map<String, Class<?>> expected = new LinkedHashMap<>();
    // The classes expected for the device elements of smartegm-config.xml, in document order. A
    // device element beyond this array's length throws.
    final Class<?>[] inConfig = {GTKCabinetDevice.class, GTKCoinAcceptorDevice.class, GTKNoteAcceptorDevice.class,
        GTKCentralDevice.class, RgsGtkGamePlayDevice.class, GTKVoucherDevice.class, RgsGtkHandpayDevice.class,
        GTKIdReaderDevice.class, RgsGtkDownloadDevice.class, GTKStorageDevice.class, GTKGameConfigDevice.class,
        RgsGtkEventHandlerDevice.class};
    final Element devices = W3CUtils.getChild(W3CUtils.parse(new File("config/smartegm-config.xml"))
        .getDocumentElement(), "devices");
    final List<Element> elements = new ArrayList<>();
    int i = 0;
    for (final Element element : W3CUtils.toElementIterator(devices)) {
      elements.add(element);
      // Pairs each configured element's local name with the class at the same position.
      expected.put(element.getLocalName(), inConfig[i++]);
    }
    assertEquals(inConfig.length, elements.size());
    // Device classes absent from the config, each paired with the class the factory must build for
    // it.
    final Object[] others = {"bonus", GTKBonusDevice.class, "comm-config", RgsGtkCommConfigDevice.class,
        "communications", GTKCommunicationsDevice.class, "gat", GTKGATDevice.class, "hopper", GTKHopperDevice.class, "meters", GTKMetersDevice.class, "note-dispenser",
        GTKNoteDispenserDevice.class, "option-config", RgsGtkOptionConfigDevice.class, "player", GTKPlayerDevice.class,
        "printer", GTKPrinterDevice.class, "progressive", GTKProgressiveDevice.class, "wat", GTKWATDevice.class};
    for (int j = 0; j < others.length; j += 2) {
      // A synthetic element in the EDM namespace with deviceId 1, built in the same document, so
      // the factory sees it as if it had been configured.
      final Element element = devices.getOwnerDocument().createElementNS(AbstractDevice.EDM_NAMESPACE_URI,
          "edm:" + others[j]);
      element.setAttributeNS(AbstractDevice.EDM_NAMESPACE_URI, "edm:deviceId", "1");
      elements.add(element);
      expected.put((String) others[j], (Class<?>) others[j + 1]);
    }

    // Passes the EGM's URL on port 18082 and null, and expects the registry to supply the GTK
    // device factory.
    final G2sDeviceFactory factory = scope.getRegistry().getDeviceFactory("http://localhost:18082/g2s/egm", null);
    assertEquals(G2sScopeGtkDeviceFactoryImpl.class, factory.getClass());
    final Map<String, Class<?>> built = new LinkedHashMap<>();
    GTKStorageDevice storage = null;
    for (final Element element : elements) {
      final AbstractDevice device = factory.createDevice(scope.getHost(), element, null);
      built.put(element.getLocalName(), device.getClass());
      // Keeps the last storage device built. The final assertion relies on the configured storage
      // element producing one.
      storage = device instanceof GTKStorageDevice ? (GTKStorageDevice) device : storage;
    }
    // Map equality ignores entry order, and an element name repeated in the config would collapse
    // into a single entry on both sides.
    assertEquals(expected, built);
    assertEquals("the one storage item of the element, read once", 1, storage.getStorageItems().size());
  }

  // ------------------------------------------------------------------------------------------------ rules and branches

  @Test
  public void outcomeFactoryIsRbgOn64BitAndGtkOtherwise() {
    try {
      // The property is set to true and then to false, with a fresh configuration built under
      // each. finally clears it whatever the outcome.
      System.setProperty("uber.os.64bit", "true");
      assertEquals(RbgOutcomeFactoryImpl.class, outcomeService(buildConfig()).getOutcomeFactoryClass());
      System.setProperty("uber.os.64bit", "false");
      assertEquals(GTKOutcomeFactory.class, outcomeService(buildConfig()).getOutcomeFactoryClass());
    } finally {
      System.clearProperty("uber.os.64bit");
    }
  }

  @Test
  public void deviceConfigAlgorithmIsRemovedInEclipseOrCiAndKeptOtherwise() {
    // Saves the current value so that finally can restore it exactly, including its absence.
    final String eclipse = System.getProperty("uber.inside.eclipse");
    try {
      System.setProperty("uber.inside.eclipse", "true");
      assertFalse(classes(buildConfig().getAlgorithms()).contains(RgsDeviceConfigAlgorithmConfig.class));
      System.setProperty("uber.inside.eclipse", "false");
      // With the property false, the CI variable still decides, so the expectation is computed
      // from insideEclipseOrCi instead of fixed to true.
      assertEquals("CI=" + System.getenv("CI"), !insideEclipseOrCi(),
          classes(buildConfig().getAlgorithms()).contains(RgsDeviceConfigAlgorithmConfig.class));
    } finally {
      if (eclipse == null) {
        System.clearProperty("uber.inside.eclipse");
      } else {
        System.setProperty("uber.inside.eclipse", eclipse);
      }
    }
  }

  @Test
  public void statusesInEventReportsOtherThanTheGameChangeModeOneAreLeftToTheBase() throws Exception {
    final GTKCabinetDevice cabinet = scopeDevice(GTKCabinetDevice.class);
    final GTKGameConfigDevice gameConfig = scopeDevice(GTKGameConfigDevice.class);
    // Records the game change id so the test can show the cabinet report leaves the game-config
    // status alone.
    final long gameChangeId = gameConfig.getStatus().getGameChangeId();
    assertTrue(cabinet.isEgmEnabled());
    try {
      // A cabinet status with egmEnabled false, sent inside an event report like any status from
      // the EGM.
      transmit(eventReport("G2S_cabinet", "G2S_CBE205", "<K:cabinetStatus G:egmEnabled=\"false\"/>"));
      await("the base applies the cabinet status", () -> !cabinet.isEgmEnabled());
      assertEquals(gameChangeId, gameConfig.getStatus().getGameChangeId());
    } finally {
      // Re-enables the Scope's cabinet device even on failure, because later jobs share it.
      cabinet.setEgmEnabled(true);
    }
  }

  /** An eventHandler.eventReport of the EGM with one device status of the given device class (device 1). */
  private static String eventReport(final String deviceClass, final String eventCode, final String status) {
    // Builds an event report with one statusInfo for device 1. System.nanoTime gives each report a
    // distinct eventId. The G and K prefixes are declared later, by transmit.
    return "<G:eventHandler G:deviceId=\"1\"><G:eventReport G:deviceClass=\"" + deviceClass + "\" G:deviceId=\"1\""
        + " G:eventCode=\"" + eventCode + "\" G:eventId=\"" + System.nanoTime() + "\" G:eventDateTime=\""
        + DateUtil.formatXML(DateUtil.newInstance()) + "\"><G:deviceList><G:statusInfo G:deviceClass=\"" + deviceClass
        + "\" G:deviceId=\"1\">" + status + "</G:statusInfo></G:deviceList></G:eventReport></G:eventHandler>";
  }
}
