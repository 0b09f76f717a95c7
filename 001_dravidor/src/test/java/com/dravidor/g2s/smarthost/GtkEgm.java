/*
 * Simulates one EGM talking to a running host over HTTP. Commands are serialized with this EGM's
 * id and posted to the fixed host URL. ask also fails the test on an errorCode reply and parses
 * the reply against SCHEMA. goOnline starts a local server whose handler passes each host request
 * to answer, which records it in received and replies using the same device objects the EGM uses
 * for its own commands. data builds interface values as dynamic proxies, so tests need not write
 * full implementations.
 */
package com.dravidor.g2s.smarthost;

import static org.junit.Assert.assertNull;

import com.dravidor.gsa.g2s.commands.cabinet.*;
import com.dravidor.gsa.g2s.commands.central.*;
import com.dravidor.gsa.g2s.commands.coinacceptor.*;
import com.dravidor.gsa.g2s.commands.gameconfig.*;
import com.dravidor.gsa.g2s.commands.noteacceptor.NoteAcceptorNotesAcceptedList;
import com.dravidor.gsa.g2s.commands.storage.StorageStorageInfoList;
import com.dravidor.gsa.g2s.core.types.SchemaLoader;
import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralGetCentralOutcome;
import com.dravidor.gsa.g2s.datamodel.bindings.central.GtkCentralOutcome;
import com.dravidor.gsa.g2s.devices.*;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.LogStatusCommandSkeleton.LogStatusImpl;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.core.types.PaytableId;
import com.radblue.gsa.g2s.core.types.ThemeId;
import com.radblue.gsa.g2s.devices.GTKStorageDevice;
import com.radblue.gsa.g2s.transport.G2sMessages;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.utils.W3CUtils;

/**
 * Plays a GTK EGM: posts its commands to the SmartHost as G2S XML, and (once online) answers the host's startup queries
 * with the project's response commands built from its EGM-side devices.
 */
final class GtkEgm {
  static final G2SSchemaVersion SCHEMA = G2SSchemaVersion.getInstance(SchemaLoader.class);
  /**
   * SmartHostTest asserts that the running host's configured URL equals this value, so the two
   * must change together.
   */
  static final String HOST_URL = "http://localhost:18081/g2s/host";
  /**
   * Host id 1, the same hostId that communications writes into its hand-built envelope.
   */
  private static final Host HOST = () -> HostId.getInstance(1);
  private static final ModernLogger LOG = new ModernLogger("egm");

  final String id;
  /**
   * Every device has id 1. Each instance builds both the EGM's outgoing commands and the replies
   * in answer, so its state, such as the profile job11 changes, is what the host reads.
   */
  final GTKCabinetDevice cabinet = new GTKCabinetDevice(SCHEMA, LOG, DeviceId.ONE, HOST);
  final GTKCentralDevice central = new GTKCentralDevice(SCHEMA, LOG, DeviceId.ONE, HOST);
  final GTKCoinAcceptorDevice coinAcceptor = new GTKCoinAcceptorDevice(SCHEMA, LOG, DeviceId.ONE, HOST);
  final GTKNoteAcceptorDevice noteAcceptor = new GTKNoteAcceptorDevice(SCHEMA, LOG, DeviceId.ONE, HOST);
  final GTKGameConfigDevice gameConfig = new GTKGameConfigDevice(SCHEMA, LOG, DeviceId.ONE, HOST);
  final GTKDownloadDevice download = new GTKDownloadDevice(SCHEMA, LOG, DeviceId.ONE, HOST);
  final GTKVoucherDevice voucher = new GTKVoucherDevice(SCHEMA, LOG, DeviceId.ONE, HOST);
  final GTKStorageDevice storage = new GTKStorageDevice(SCHEMA, LOG, DeviceId.ONE, HOST);
  /** The host's requests, as class.command, in the order they came. */
  final List<String> received = new CopyOnWriteArrayList<>();
  /**
   * Stays null until goOnline, which is why close checks it.
   */
  private HttpServer server;

  GtkEgm(final String id) {
    this.id = id;
  }

  EgmId egmId() {
    return EgmId.getInstance(id);
  }

  /** Posts the command to the host; returns the host's answer. */
  String post(final AbstractG2SCommand command) throws IOException {
    // The reply comes back unchecked, so callers that expect an error reply, such as a mismatched
    // commit, use this method rather than ask.
    return new G2sCommsManager(HOST_URL).send(command.toXml("1", id));
  }

  /** Posts the command and returns the answer, which must not be an error. */
  G2sMessage ask(final AbstractG2SCommand command) throws IOException {
    final String reply = post(command);
    // The whole reply is the assertion message, so a failure shows what the host sent.
    assertNull(reply, errorCode(reply));
    return new G2sMessage(SCHEMA, reply);
  }

  /** The errorCode of an answer, or null. */
  static String errorCode(final String reply) {
    // A reply with no class element gives null without any attribute lookup.
    final Element classElement = G2sMessages.classElement(reply);
    return classElement == null ? null : W3CUtils.getAttribute(classElement, "errorCode");
  }

  /** central.getCentralOutcome for the default pay table; returns the one outcome of the answer. */
  GtkCentralOutcome centralOutcome(final long transactionId, final long wager) throws IOException {
    // Only the named getters carry values; all others fall back to data's defaults. With an
    // outcome quantity of 1, the answer holds one outcome, which iterator().next() takes. For
    // example, centralOutcome(7, 2000) asks for transaction 7 with a wager of 2000.
    final GtkCentralGetCentralOutcome request = data(GtkCentralGetCentralOutcome.class, "getTransactionId", transactionId,
        "getGamePlayDevice", DeviceId.ONE, "getThemeId", ThemeId.getInstance("GTK_Theme"), "getPaytableId",
        PaytableId.getInstance("GTK_Pay"), "getDenomId", G2sDenomId.COIN_PENNY, "getWagerAmount",
        G2sDenomId.getInstance(wager), "getOutcomeQuantity", 1, "getEGMCashableAmount", G2sMeterValue.ZERO,
        "getGameStateData", new byte[] {1});
    return new CentralCentralOutcome(ask(new CentralGetCentralOutcome(central, request))).getOutcomes().iterator().next();
  }

  /** Posts communications.commsOnLine with the given egmLocation; returns the host's answer. */
  String commsOnLine(final String egmLocation) throws IOException {
    return new G2sCommsManager(HOST_URL).send(communications("<g2s:commsOnLine g2s:egmLocation='" + egmLocation + "'/>"));
  }

  /** Starts answering the host's requests at a URL of its own, then reports online there. */
  String goOnline() throws IOException {
    // Port 0 lets the system choose a free port; that port is read back below and sent as the
    // egmLocation.
    server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    server.createContext("/egm", exchange -> {
      // Each request is parsed, answered and written with status 200 and an exact length, and
      // try-with-resources closes the body to end the exchange.
      final byte[] body = answer(new G2sMessage(SCHEMA, G2sCommsManager.read(exchange.getRequestBody())))
          .getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    // The server starts before commsOnLine, so the location already answers when the host's
    // startup queries arrive.
    server.start();
    return commsOnLine("http://localhost:" + server.getAddress().getPort() + "/egm");
  }

  void close() {
    if (server != null) {
      server.stop(0);
    }
  }

  private String answer(final G2sMessage request) {
    // The request is recorded before dispatch, so commands that reach the default branch are
    // listed too.
    received.add(request.getQualifiedCommandName());
    final LogStatusImpl logStatus = new LogStatusImpl(3, 2);
    // Logs are answered as empty and statuses are built from the device state. enterGameChangeMode
    // gets the same reply as getGameChangeModeStatus, and any other command gets an empty message
    // rather than an error.
    switch (request.getCommandName()) {
      case "getDescriptor":
        return communications("<g2s:descriptorList>" + descriptor("G2S_cabinet") + descriptor("G2S_coinAcceptor")
            + descriptor("G2S_noteAcceptor") + descriptor("GTK_gameConfig") + descriptor("GTK_storage")
            + "</g2s:descriptorList>");
      case "getHostCashoutLogStatus":
        return xml(new CabinetHostCashoutLogStatus(SCHEMA, null, null, cabinet, logStatus));
      case "getHostCashoutLog":
        return xml(new CabinetHostCashoutLogList(SCHEMA, null, null, cabinet, Collections.emptyList()));
      case "getCoinsAcceptedStatus":
        return xml(new CoinAcceptorCoinsAcceptedStatus(SCHEMA, null, null, coinAcceptor, logStatus));
      case "getCoinsAccepted":
        return xml(new CoinAcceptorCoinsAcceptedList(SCHEMA, null, null, coinAcceptor, Collections.emptyList()));
      case "getNotesAccepted":
        return xml(new NoteAcceptorNotesAcceptedList(SCHEMA, null, null, noteAcceptor, Collections.emptyList()));
      case "getGameConfigStatus":
        return xml(new GameConfigGameConfigStatus(SCHEMA, gameConfig, gameConfig.getStatus()));
      case "getGameChangeModeStatus":
      case "enterGameChangeMode":
        return xml(new GameConfigGameChangeModeStatus(SCHEMA, gameConfig, gameConfig.getStatus()));
      case "getGameConfigProfile":
        return xml(new GameConfigGameConfigProfile(SCHEMA, gameConfig, gameConfig.getProfile()));
      case "getGameChangeLogStatus":
        return xml(new GameConfigGameChangeLogStatus(SCHEMA, gameConfig, logStatus));
      case "getGameChangeLog":
        return xml(new GameConfigGameChangeLogList(SCHEMA, gameConfig, Collections.emptyList()));
      case "getStorageInfo":
        return xml(new StorageStorageInfoList(SCHEMA, null, null, storage, Collections.emptyList()));
      default:
        return G2sMessages.emptyMessage(SCHEMA, "1", id);
    }
  }

  private String xml(final AbstractG2SCommand response) {
    return response.toXml("1", id);
  }

  private static String descriptor(final String deviceClass) {
    return "<g2s:descriptor g2s:deviceClass='" + deviceClass + "' g2s:deviceId='1'/>";
  }

  private String communications(final String command) {
    // The envelope is built by hand with hostId 1, this EGM's id and device id 1. Its namespace
    // URI comes from the schema's base namespace.
    return "<g2s:g2sMessage xmlns:g2s='" + SCHEMA.getNamespace("base").getNamespaceURI() + "'><g2s:g2sBody g2s:hostId='1'"
        + " g2s:egmId='" + id + "'><g2s:communications g2s:deviceId='1'>" + command
        + "</g2s:communications></g2s:g2sBody></g2s:g2sMessage>";
  }

  /** A value of a binding interface: the named getters answer the given values, the others a default. */
  @SuppressWarnings("unchecked")
  static <T> T data(final Class<T> type, final Object... namesAndValues) {
    final Map<String, Object> values = new HashMap<>();
    // Arguments alternate name, then value. An odd count fails at i + 1 with
    // ArrayIndexOutOfBoundsException, and a repeated name keeps its last value.
    for (int i = 0; i < namesAndValues.length; i += 2) {
      values.put((String) namesAndValues[i], namesAndValues[i + 1]);
    }
    // Calls are matched by method name only. A supplied value must fit the return type, such as 1L
    // for a long getter, or the call fails with a ClassCastException.
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      final Class<?> result = method.getReturnType();
      if (values.containsKey(method.getName())) {
        return values.get(method.getName());
      } else if (method.getName().equals("toString")) {
        return type.getSimpleName() + values;
      } else if (result.isPrimitive() && result != void.class) {
        // A one-element array of the primitive type yields its default: 0, or false. So an unnamed
        // equals answers false and hashCode answers 0. void is excluded because no void array can
        // be made.
        return Array.get(Array.newInstance(result, 1), 0);
      }
      // Return types a List can be assigned to (List, Collection, Iterable, Object) get an empty
      // list; every other reference type gets null.
      return result.isAssignableFrom(List.class) ? Collections.emptyList() : null;
    });
  }
}
