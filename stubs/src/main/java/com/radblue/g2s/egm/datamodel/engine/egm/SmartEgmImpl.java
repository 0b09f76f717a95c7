// Stand-in for the base toolkit (not in the repo, not served): a plain simulated EGM: its devices, logs, command handlers and G2S link to the host, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm;

import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.commands.G2sCommand;
import com.radblue.gsa.g2s.commands.ResponseAdapter;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMoney;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.CoreEgm;
import com.radblue.gsa.g2s.datamodel.LogManager;
import com.radblue.gsa.g2s.datamodel.SmartEgmConfig;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.G2sDeviceFactoryImpl;
import com.radblue.gsa.g2s.transport.G2sMessages;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

/**
 * Built from its config in this order: the log manager, the devices (through the configured device factory), the
 * master command handler, the event processor; each class named in the config is created through its
 * NewInstanceConstructor. start() listens for the host's G2S messages over HTTP at the EGM's URL and reports the
 * EGM online with communications.commsOnLine. A host message is handed to the master; the response a handler gives
 * goes back in the HTTP reply. What the EGM sends on its own is POSTed to the host by one sender thread, and the
 * host's answer is handed to the master in turn.
 */
public class SmartEgmImpl implements SmartEgm, SmartEgmCommandHandlerSource, EventProcessorSource, CoreEgm {
  private final SmartEgmConfigImpl config;
  private final ModernLogger logger;
  private final LogManager logManager;
  private final DeviceManager deviceManager = new DeviceManager();
  private final EgmStateManager egmStateManager;
  private final MasterCommandHandler master;
  private final EventProcessorFast eventProcessor;
  private final ThreadLocal<String[]> exchange = new ThreadLocal<>();
  private final ExecutorService sender = Executors.newSingleThreadExecutor(runnable -> {
    final Thread thread = new Thread(runnable, "egm-sender");
    thread.setDaemon(true);
    return thread;
  });
  private HttpServer server;

  public SmartEgmImpl(final SmartEgmConfig config) {
    this.config = (SmartEgmConfigImpl) config;
    this.logger = new ModernLogger("egm." + this.config.getEgmId());
    this.logManager = (LogManager) create("log-manager-class", this.config.getEgmId());
    final G2sDeviceFactoryImpl factory = (G2sDeviceFactoryImpl) create("device-factory-class", getSchemaVersion(),
        this.config.getEgmUrl(), logger);
    for (final Element element : this.config.getDeviceElements()) {
      deviceManager.add(factory.createDevice(this.config.getOwnerHost(), element, config));
    }
    this.egmStateManager = new EgmStateManager(deviceManager, logger);
    this.master = (MasterCommandHandler) create("master-command-handler-class", this, config);
    this.eventProcessor = (EventProcessorFast) create("event-processor-class", this);
  }

  private Object create(final String attribute, final Object... args) {
    try {
      return ClassUtil.newInstance(Class.forName(config.getClassName(attribute)), args);
    } catch (final ClassNotFoundException e) {
      throw new IllegalStateException("No class " + config.getClassName(attribute), e);
    }
  }

  /** Listens at the EGM's URL, then reports the EGM online to its host. */
  public void start() throws IOException {
    final URI uri = URI.create(config.getEgmUrl());
    server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
    server.createContext(uri.getPath().isEmpty() ? "/" : uri.getPath(), this::handle);
    server.setExecutor(Executors.newCachedThreadPool());
    server.start();
    logger.infof("EGM %s listening on %s", config.getEgmId(), config.getEgmUrl());
    send(config.getOwnerHost(), communications("commsOnLine"));
  }

  public void stop() {
    master.stop();
    if (server != null) {
      server.stop(0);
      ((ExecutorService) server.getExecutor()).shutdownNow();
    }
    sender.shutdown();
  }

  /** Waits until everything the EGM has sent so far has been delivered and answered. */
  public boolean flush(final long timeoutMillis) throws InterruptedException {
    final java.util.concurrent.Future<?> done = sender.submit(() -> { });
    try {
      done.get(timeoutMillis, TimeUnit.MILLISECONDS);
      return true;
    } catch (final java.util.concurrent.ExecutionException | java.util.concurrent.TimeoutException e) {
      return false;
    }
  }

  private void handle(final HttpExchange http) throws IOException {
    final String reply = receive(G2sCommsManager.read(http.getRequestBody()));
    final byte[] body = reply.getBytes(StandardCharsets.UTF_8);
    http.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
    http.sendResponseHeaders(200, body.length);
    try (OutputStream out = http.getResponseBody()) {
      out.write(body);
    }
  }

  /** Handles one message from the host and returns the reply document. */
  public String receive(final String xml) {
    final G2sMessage message = new G2sMessage(getSchemaVersion(), xml);
    final String hostId = message.getHostId();
    if ("communications".equals(message.getClassName()) && "getDescriptor".equals(message.getCommandName())) {
      return descriptorList(hostId);
    }
    final String[] reply = new String[1];
    exchange.set(reply);
    try {
      if (!master.dispatch(message)) {
        logger.warnf("No handler for %s", message.getQualifiedCommandName());
        final AbstractG2SCommand command = G2sMessages.decode(message);
        if (command != null) {
          transmitError(command, null, "G2S_APX008", "Command Not Supported [" + message.getCommandName() + "]");
        }
      }
    } catch (final RuntimeException e) {
      logger.errorf(e, "%s failed", message.getQualifiedCommandName());
    } finally {
      exchange.remove();
    }
    return reply[0] != null ? reply[0] : G2sMessages.emptyMessage(getSchemaVersion(), hostId, egmIdText());
  }

  @Override
  public void transmitCommand(final G2sCommandDestinationImpl destination, final G2sCommand command) {
    final String[] reply = exchange.get();
    final String hostId = Long.toString(destination.getHost().getHostId().getValue());
    if (reply != null && reply[0] == null && command.getSource() instanceof ResponseAdapter) {
      reply[0] = command.toXml(hostId, egmIdText());
      return;
    }
    sender.execute(() -> post(destination.getHost(), command.toXml(hostId, egmIdText())));
  }

  @Override
  public void transmitError(final G2sCommand command, final AbstractDevice device, final String errorCode,
      final String errorText) {
    logger.warnf("Error %s: %s", errorCode, errorText);
    final String[] reply = exchange.get();
    if (reply != null && reply[0] == null && command instanceof AbstractG2SCommand) {
      reply[0] = G2sMessages.errorMessage(getSchemaVersion(), Long.toString(command.getHostId().getValue()),
          egmIdText(), (AbstractG2SCommand) command, errorCode, errorText);
    }
  }

  @Override
  public void transmitClassElement(final String classElementXml) {
    final Element element = W3CUtils.parse(classElementXml).getDocumentElement();
    send(config.getOwnerHost(), G2sMessage.wrap(getSchemaVersion(),
        Long.toString(config.getOwnerHost().getHostId().getValue()), egmIdText(), element));
  }

  private void send(final Host host, final String xml) {
    sender.execute(() -> post(host, xml));
  }

  /** POSTs a message to the host and hands the host's answer to the master. */
  private void post(final Host host, final String xml) {
    try {
      final String answer = new G2sCommsManager(((SmartEgmConfigImpl.EgmHost) host).getUrl()).send(xml);
      final Element classElement = G2sMessages.classElement(answer);
      if (classElement == null) {
        return;
      }
      if (G2sMessages.isError(classElement)) {
        logger.warnf("The host answered with error %s: %s", W3CUtils.getAttribute(classElement, "errorCode"),
            W3CUtils.getAttribute(classElement, "errorText"));
        return;
      }
      final G2sMessage message = new G2sMessage(getSchemaVersion(), answer);
      if (!"communications".equals(message.getClassName()) && !master.dispatch(message)) {
        logger.warnf("No handler for the host's answer %s", message.getQualifiedCommandName());
      }
    } catch (final IOException | RuntimeException e) {
      logger.errorf(e, "Unable to send to %s", host);
    }
  }

  private String communications(final String command) {
    final G2SSchemaVersion.Namespace base = getSchemaVersion().getNamespace("base");
    final Document document = W3CUtils.newDocument();
    final Element classElement = document.createElementNS(base.getNamespaceURI(), base.getPrefix() + ":communications");
    classElement.setAttributeNS(base.getNamespaceURI(), base.getPrefix() + ":deviceId",
        Long.toString(config.getOwnerHost().getHostId().getValue()));
    final Element commandElement = document.createElementNS(base.getNamespaceURI(), base.getPrefix() + ":" + command);
    commandElement.setAttributeNS(base.getNamespaceURI(), base.getPrefix() + ":egmLocation", config.getEgmUrl());
    classElement.appendChild(commandElement);
    return G2sMessage.wrap(getSchemaVersion(), Long.toString(config.getOwnerHost().getHostId().getValue()),
        egmIdText(), classElement);
  }

  /** The answer to communications.getDescriptor: one descriptor per device. */
  private String descriptorList(final String hostId) {
    final G2SSchemaVersion.Namespace base = getSchemaVersion().getNamespace("base");
    final Document document = W3CUtils.newDocument();
    final Element classElement = document.createElementNS(base.getNamespaceURI(), base.getPrefix() + ":communications");
    final Element list = document.createElementNS(base.getNamespaceURI(), base.getPrefix() + ":descriptorList");
    for (final AbstractDevice device : deviceManager.getAllDevices()) {
      final Element descriptor = document.createElementNS(base.getNamespaceURI(), base.getPrefix() + ":descriptor");
      descriptor.setAttributeNS(base.getNamespaceURI(), base.getPrefix() + ":deviceClass",
          device.getDeviceClass().getFacet());
      descriptor.setAttributeNS(base.getNamespaceURI(), base.getPrefix() + ":deviceId",
          Long.toString(device.getDeviceId().getValue()));
      list.appendChild(descriptor);
    }
    classElement.appendChild(list);
    return G2sMessage.wrap(getSchemaVersion(), hostId, egmIdText(), classElement);
  }

  @Override
  public void generateEvent(final AbstractDevice device, final String eventCode, final AbstractDevice[] associated) {
    eventProcessor.generateEvent(device, eventCode, associated, 0L);
  }

  @Override
  public Thread createThread(final Runnable runnable, final String name) {
    final Thread thread = new Thread(runnable, name);
    thread.setDaemon(true);
    return thread;
  }

  /** Calls a method of a handler that the vendor's handler adds to the base's; its result, or an error. */
  private Object call(final Object handler, final String method, final Class<?>[] types, final Object... args) {
    try {
      final Method target = handler.getClass().getMethod(method, types);
      return target.invoke(handler, args);
    } catch (final NoSuchMethodException e) {
      return new SmartEgmCallResult(true, handler.getClass().getSimpleName() + " has no " + method);
    } catch (final InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
          : new IllegalStateException(method + " failed", e.getCause());
    } catch (final IllegalAccessException e) {
      throw new IllegalStateException(method + " is not accessible", e);
    }
  }

  @Override
  public SmartEgmCallResult cabinetGetCashableCreditMeterAmount(final DeviceId cabinet) {
    return (SmartEgmCallResult) call(master.getCabinetCommandHandler(), "cabinetGetCashableCreditMeterAmount",
        new Class<?>[] {DeviceId.class}, cabinet);
  }

  @Override
  public SmartEgmCallResult centralGetGameState(final DeviceId central, final DeviceId gamePlay) {
    return (SmartEgmCallResult) call(master.getCentralCommandHandler(), "centralGetGameState",
        new Class<?>[] {DeviceId.class, DeviceId.class}, central, gamePlay);
  }

  @Override
  public ApiResult insertCoins(final DeviceId coinAcceptor, final G2sMoney coin, final CoinAction action,
      final int count, final boolean acceptInappropriate) {
    return master.getCoinAcceptorCommandHandler().insertCoins(coinAcceptor, coin, action, count, acceptInappropriate);
  }

  @Override
  public InsertNoteResult insertNote(final DeviceId noteAcceptor, final G2sMoney note, final NoteAction action) {
    return master.getNoteAcceptorCommandHandler().insertNote(noteAcceptor, note, action);
  }

  @Override
  public ApiResult playCentralGame(final DeviceId gamePlay, final G2sDenomId denom, final int credits) {
    return master.getGamePlayCommandHandler().playCentralGame(gamePlay, denom, credits);
  }

  private String egmIdText() {
    return config.getEgmId().getEgmId();
  }

  @Override
  public SmartEgmConfig getConfig() {
    return config;
  }

  @Override
  public G2SSchemaVersion getSchemaVersion() {
    return config.getSchemaVersion();
  }

  @Override
  public EgmId getEgmId() {
    return config.getEgmId();
  }

  @Override
  public LogManager getLogManager() {
    return logManager;
  }

  @Override
  public DeviceManager getDeviceManager() {
    return deviceManager;
  }

  @Override
  public EgmStateManager getEgmStateManager() {
    return egmStateManager;
  }

  public MasterCommandHandler getMasterCommandHandler() {
    return master;
  }

  public EventProcessorFast getEventProcessor() {
    return eventProcessor;
  }
}
