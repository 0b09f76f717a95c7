// Stand-in for the base toolkit (not in the repo, not served): a plain G2S host program that runs the configured services and algorithms, called members only.
package com.radblue.g2s.smarthost.main;

import com.radblue.g2s.smarthost.config.SmartHostConfig;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.gsa.common.services.PlatformServiceApi;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;
import com.radblue.gsa.g2s.common.services.G2sPlatformService;
import com.radblue.gsa.g2s.common.services.G2sPlatformServiceConfig;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptorImpl;
import com.radblue.gsa.g2s.devices.G2sDeviceFactory;
import com.radblue.gsa.g2s.transport.G2sMessages;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

/**
 * Starts the configured platform services, then listens for G2S messages over HTTP at the configured address. An EGM
 * comes online with communications.commsOnLine, whose egmLocation is the URL the host sends its requests to; the
 * host then asks for the EGM's devices with communications.getDescriptor and runs each algorithm's startup. Every
 * other command goes to the EGM's algorithms' handlers; the reply to a POST is the handler's answer.
 */
public class SmartHostMain implements Host {
  private static volatile SmartHostMain running;

  private final SmartHostConfig config;
  private final ModernLogger logger = new ModernLogger("smarthost");
  private final Map<String, CoreSmartHostEgm> egms = new ConcurrentHashMap<>();
  private final List<G2sPlatformService<?, ?>> services = new ArrayList<>();
  private final ExecutorService startups = Executors.newCachedThreadPool();
  private final ExecutorService requests = Executors.newCachedThreadPool();
  private final List<Consumer<CoreSmartHostEgm>> onlineListeners = new CopyOnWriteArrayList<>();
  private volatile Function<String, G2sDeviceFactory> deviceFactory;
  private HttpServer server;

  public SmartHostMain(final SmartHostConfig config) {
    this.config = config;
  }

  /** The host last started in this JVM, or null. */
  public static SmartHostMain getRunning() {
    return running;
  }

  public void execute() throws IOException {
    for (final G2sPlatformServiceConfig serviceConfig : config.getPlatformServices()) {
      final G2sPlatformService<?, ?> service =
          (G2sPlatformService<?, ?>) ClassUtil.newInstance(serviceConfig.getServiceClass(), serviceConfig);
      service.start();
      services.add(service);
      PlatformServicesManagerFactoryImpl.newInstance().getInstance().register((PlatformServiceApi) service.getApi());
    }
    final URI uri = URI.create(config.getHostUrl());
    server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
    server.createContext(uri.getPath().isEmpty() ? "/" : uri.getPath(), this::handle);
    server.setExecutor(requests);
    server.start();
    running = this;
    logger.infof("SmartHost %s listening on %s", config.getHostId(), config.getHostUrl());
  }

  /** Stops listening, then shuts the platform services down. */
  public void shutdown() {
    if (server != null) {
      server.stop(0);
    }
    startups.shutdownNow();
    requests.shutdownNow();
    for (final G2sPlatformService<?, ?> service : services) {
      service.shutdown();
    }
    PlatformServicesManagerFactoryImpl.newInstance().getInstance().clear();
    if (running == this) {
      running = null;
    }
  }

  private void handle(final HttpExchange exchange) throws IOException {
    String reply;
    try {
      reply = receive(G2sCommsManager.read(exchange.getRequestBody()));
    } catch (final RuntimeException e) {
      logger.errorf(e, "Unable to process a message");
      reply = null;
    }
    final byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
    exchange.sendResponseHeaders(reply == null ? 400 : 200, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  /** Processes one message from an EGM and returns the reply document. */
  public String receive(final String xml) {
    final G2sMessage message = new G2sMessage(config.getSchemaVersion(), xml);
    final CoreSmartHostEgm egm = getOrCreateEgm(EgmId.getInstance(message.getEgmId()));
    if ("communications".equals(message.getClassName()) && "commsOnLine".equals(message.getCommandName())) {
      final String egmUrl = W3CUtils.getRequiredAttribute(message.getCommandNode(), "egmLocation");
      startups.execute(() -> egm.goOnline(egmUrl, askDescriptors(egm, egmUrl)));
      return communications(egm.getEgmId(), "commsOnLineAck");
    }
    return egm.dispatch(message);
  }

  private CoreSmartHostEgm getOrCreateEgm(final EgmId egmId) {
    synchronized (egms) {
      CoreSmartHostEgm egm = egms.get(egmId.getEgmId());
      if (egm == null) {
        egm = new CoreSmartHostEgm(this, egmId);
        egms.put(egmId.getEgmId(), egm);
        egm.createAlgorithms();
      }
      return egm;
    }
  }

  /** The EGM's devices, from its answer to communications.getDescriptor. */
  private List<G2sDeviceDescriptorImpl> askDescriptors(final CoreSmartHostEgm egm, final String egmUrl) {
    final List<G2sDeviceDescriptorImpl> result = new ArrayList<>();
    try {
      final Element answer = G2sMessages.classElement(new G2sCommsManager(egmUrl).send(communications(egm.getEgmId(),
          "getDescriptor")));
      final Element list = answer == null ? null : W3CUtils.getChild(answer, "descriptorList");
      if (list != null) {
        for (final Element descriptor : W3CUtils.toElementIterator(list, "descriptor")) {
          result.add(new G2sDeviceDescriptorImpl(DeviceClass.getInstance(W3CUtils.getRequiredAttribute(descriptor,
              "deviceClass")), DeviceId.getInstance(W3CUtils.getAttribute(descriptor, "deviceId", 1L))));
        }
      }
    } catch (final IOException | RuntimeException e) {
      logger.errorf(e, "Unable to get the devices of %s", egm.getEgmId());
    }
    return result;
  }

  private String communications(final EgmId egmId, final String command) {
    final G2SSchemaVersion schema = config.getSchemaVersion();
    final G2SSchemaVersion.Namespace base = schema.getNamespace("base");
    final Document document = W3CUtils.newDocument();
    final Element classElement = document.createElementNS(base.getNamespaceURI(), base.getPrefix() + ":communications");
    classElement.setAttributeNS(base.getNamespaceURI(), base.getPrefix() + ":deviceId",
        Long.toString(config.getHostId().getValue()));
    classElement.appendChild(document.createElementNS(base.getNamespaceURI(), base.getPrefix() + ":" + command));
    return G2sMessage.wrap(schema, Long.toString(config.getHostId().getValue()), egmId.getEgmId(), classElement);
  }

  /** Makes the devices of each EGM with the given factory (by EGM URL) instead of the configured class. */
  public void setDeviceFactory(final Function<String, G2sDeviceFactory> deviceFactory) {
    this.deviceFactory = deviceFactory;
  }

  /** Runs after each EGM's algorithms have started up once it is online, before the EGM counts as online. */
  public void addOnlineListener(final Consumer<CoreSmartHostEgm> listener) {
    onlineListeners.add(listener);
  }

  public List<Consumer<CoreSmartHostEgm>> getOnlineListeners() {
    return new ArrayList<>(onlineListeners);
  }

  /** The factory that builds the devices of the EGM at the given URL. */
  public G2sDeviceFactory getDeviceFactory(final String egmUrl) {
    if (deviceFactory != null) {
      return deviceFactory.apply(egmUrl);
    }
    try {
      return (G2sDeviceFactory) ClassUtil.newInstance(Class.forName(config.getDeviceFactoryClass()),
          config.getSchemaVersion(), egmUrl, logger);
    } catch (final ClassNotFoundException e) {
      throw new IllegalStateException("No device factory " + config.getDeviceFactoryClass(), e);
    }
  }

  /** The EGM with this id, or null when it has not sent anything yet. */
  public CoreSmartHostEgm getEgm(final EgmId egmId) {
    return egms.get(egmId.getEgmId());
  }

  /** The EGMs that have sent anything, in no particular order (a new list). */
  public List<CoreSmartHostEgm> getEgms() {
    return new ArrayList<>(egms.values());
  }

  public SmartHostConfig getConfig() {
    return config;
  }

  @Override
  public HostId getHostId() {
    return config.getHostId();
  }
}
