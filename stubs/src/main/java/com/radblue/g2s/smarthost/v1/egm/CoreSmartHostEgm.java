// Stand-in for the base toolkit (not in the repo, not served): one EGM as the SmartHost sees it: its devices, algorithms and link, called members only.
package com.radblue.g2s.smarthost.v1.egm;

import com.radblue.g2s.smarthost.main.SmartHostMain;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptorImpl;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.dispatch.G2sCommandDispatcher;
import com.radblue.gsa.g2s.transport.G2sMessages;
import com.radblue.gsa.g2s.transport.commsmanager.CommsManagerEGM;
import com.radblue.gsa.g2s.transport.commsmanager.G2sCommsManager;
import com.radblue.gsa.g2s.transport.types.ResponseAPICallResult2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BiConsumer;

import uber.prime.logger.ModernLogger;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

/**
 * Creates the configured algorithms for the EGM (constructor, init, registerCommandHandlers, handler start) and, once
 * the EGM is online, runs their initAlgorithm. Each command the EGM sends is handed to the handler method
 * {@code <class><Command>} of the device it names; the answer the handler gives goes back as the HTTP reply.
 * Command listeners see, with its device, every command the EGM sends, every answer given to it and every response
 * to a host request.
 */
public class CoreSmartHostEgm implements G2sCommandDispatcher.DispatcherDeviceSource, CommsManagerEGM {
  private final SmartHostMain host;
  private final EgmId egmId;
  private final ModernLogger logger;
  private final Map<String, AbstractDevice> devices = new LinkedHashMap<>();
  private final List<HostAlgorithm<?>> algorithms = new ArrayList<>();
  private final List<HostAlgorithmCommandHandlerSkeleton<?>> handlers = new CopyOnWriteArrayList<>();
  private final List<BiConsumer<AbstractDevice, AbstractG2SCommand>> commandListeners = new CopyOnWriteArrayList<>();
  private final Map<AbstractG2SCommand, String> answers = new IdentityHashMap<>();
  private final Map<Long, CompletableFuture<String>> waitingRequests = new ConcurrentHashMap<>();
  private final CountDownLatch online = new CountDownLatch(1);
  private volatile G2sCommsManager comms = new G2sCommsManager("http://localhost/unknown");
  private volatile boolean startupSucceeded;

  /** The host as the owner of this EGM's devices. */
  private final Host owner = new Host() {
    @Override
    public HostId getHostId() {
      return host.getHostId();
    }

    @Override
    public EgmId getOwner() {
      return egmId;
    }
  };

  public CoreSmartHostEgm(final SmartHostMain host, final EgmId egmId) {
    this.host = host;
    this.egmId = egmId;
    this.logger = new ModernLogger("smarthost.egm." + egmId);
  }

  /** Creates the algorithms; their handlers are then registered and started. */
  public void createAlgorithms() {
    for (final HostAlgorithmConfig config : host.getConfig().getAlgorithms()) {
      final HostAlgorithm<?> algorithm;
      try {
        algorithm = (HostAlgorithm<?>) ClassUtil.newInstance(config.getAlgorithmClass(), config, this);
        algorithm.init();
        algorithm.startCommandHandlers();
      } catch (final Exception e) {
        logger.errorf(e, "Unable to start the algorithm %s", config);
        continue;
      }
      algorithms.add(algorithm);
    }
  }

  public void addCommandHandler(final HostAlgorithmCommandHandlerSkeleton<?> handler) {
    handlers.add(handler);
  }

  public void addCommandListener(final BiConsumer<AbstractDevice, AbstractG2SCommand> listener) {
    commandListeners.add(listener);
  }

  private void commandSeen(final AbstractDevice device, final AbstractG2SCommand command) {
    if (device == null) {
      return;
    }
    for (final BiConsumer<AbstractDevice, AbstractG2SCommand> listener : commandListeners) {
      try {
        listener.accept(device, command);
      } catch (final RuntimeException e) {
        logger.errorf(e, "A command listener failed on %s", command.getSummary());
      }
    }
  }

  /** The device a command names (its own device for a command built for one). */
  private AbstractDevice deviceOf(final AbstractG2SCommand command) {
    if (command.getDevice() instanceof AbstractDevice) {
      return (AbstractDevice) command.getDevice();
    }
    final DeviceClass deviceClass = command.getDeviceClass();
    return deviceClass == null ? null : getDevice(deviceClass, command.getDeviceId());
  }

  /** The EGM reported online at the given URL: its devices are learned, then each algorithm's initAlgorithm runs. */
  public void goOnline(final String egmUrl, final List<G2sDeviceDescriptorImpl> descriptors) {
    this.comms = new G2sCommsManager(egmUrl);
    for (final G2sDeviceDescriptorImpl descriptor : descriptors) {
      getDevice(descriptor.getDeviceIdentifier().getDeviceClass(), descriptor.getDeviceIdentifier().getDeviceId());
    }
    boolean result = true;
    for (final HostAlgorithm<?> algorithm : new ArrayList<>(algorithms)) {
      try {
        if (!algorithm.initAlgorithm()) {
          logger.warnf("The startup of %s failed", algorithm);
          result = false;
        }
      } catch (final RuntimeException e) {
        logger.errorf(e, "The startup of %s failed", algorithm);
        result = false;
      }
    }
    for (final java.util.function.Consumer<CoreSmartHostEgm> listener : host.getOnlineListeners()) {
      try {
        listener.accept(this);
      } catch (final RuntimeException e) {
        logger.errorf(e, "An online listener of %s failed", egmId);
      }
    }
    startupSucceeded = result;
    online.countDown();
  }

  /** Waits until the startup after going online has run; true when every algorithm's startup succeeded. */
  public boolean awaitOnline(final long timeoutMillis) throws InterruptedException {
    return online.await(timeoutMillis, TimeUnit.MILLISECONDS) && startupSucceeded;
  }

  /** The device of the EGM, created through the host's device factory the first time it is named. */
  public synchronized AbstractDevice getDevice(final DeviceClass deviceClass, final DeviceId deviceId) {
    final String key = deviceClass.getFacet() + "/" + deviceId.getValue();
    AbstractDevice device = devices.get(key);
    if (device == null) {
      device = host.getDeviceFactory(comms.getRemoteUrl()).createDevice(owner,
          new G2sDeviceDescriptorImpl(deviceClass, deviceId));
      devices.put(key, device);
    }
    return device;
  }

  @Override
  public AbstractDevice getDevice(final G2sDeviceIdentifier identifier) {
    return getDevice(identifier.getDeviceClass(), identifier.getDeviceId());
  }

  @Override
  public synchronized AbstractDevice getDevice(final G2sDeviceIdentifier identifier, final boolean forgive) {
    final String key = identifier.getDeviceClass().getFacet() + "/" + identifier.getDeviceId().getValue();
    final AbstractDevice device = devices.get(key);
    if (device == null && !forgive) {
      throw new IllegalArgumentException("Unknown device " + key + " of " + this);
    }
    return device;
  }

  @Override
  public boolean isDeviceKnown(final G2sDeviceIdentifier identifier) {
    return getDevice(identifier, true) != null;
  }

  /** The known devices the identifier names; class G2S_all and device id -1 match any. */
  @Override
  public synchronized Collection<AbstractDevice> getAllDevices(final G2sDeviceIdentifier identifier) {
    final List<AbstractDevice> result = new ArrayList<>();
    for (final AbstractDevice device : devices.values()) {
      if ((AbstractDevice.G2S_ALL.equals(identifier.getDeviceClass().getFacet())
          || identifier.getDeviceClass().equals(device.getDeviceClass()))
          && (DeviceId.ALL_DEVICES.equals(identifier.getDeviceId())
              || identifier.getDeviceId().equals(device.getDeviceId()))) {
        result.add(device);
      }
    }
    return result;
  }

  /** Adds (or replaces) a device built elsewhere, e.g. from the EGM's data model. */
  public synchronized void addDevice(final AbstractDevice device) {
    devices.put(device.getDeviceClass().getFacet() + "/" + device.getDeviceId().getValue(), device);
  }

  public synchronized <T> List<T> getDevices(final Class<T> type) {
    final List<T> result = new ArrayList<>();
    for (final AbstractDevice device : devices.values()) {
      if (type.isInstance(device)) {
        result.add(type.cast(device));
      }
    }
    return result;
  }

  /**
   * Hands a received command to its handler and returns the reply document. A response with the sessionId of a
   * request that waits for its answer is handed to that request instead; its reply is the empty receipt.
   */
  public String dispatch(final G2sMessage message) {
    final org.w3c.dom.Element classNode = message.getClassNode();
    final CompletableFuture<String> waiting =
        AbstractG2SCommand.SESSION_RESPONSE.equals(W3CUtils.getAttribute(classNode, "sessionType"))
            ? waitingRequests.get(W3CUtils.getAttribute(classNode, "sessionId", -1L)) : null;
    if (waiting != null) {
      waiting.complete(G2sMessage.wrap(getSchemaVersion(), message.getHostId(), message.getEgmId(), classNode));
      return G2sMessages.emptyMessage(getSchemaVersion(), hostIdText(), egmId.getEgmId());
    }
    final AbstractG2SCommand command = G2sMessages.decode(message);
    if (command == null) {
      logger.warnf("No command class for %s", message.getQualifiedCommandName());
      return errorReply(message, "G2S_APX008", "Command Not Supported [" + message.getCommandName() + "]");
    }
    final DeviceClass deviceClass = DeviceClass.getInstanceByElementName(message.getClassName());
    final AbstractDevice device = getDevice(deviceClass, message.getDevice());
    commandSeen(device, command);
    final String method = message.getClassName() + Character.toUpperCase(message.getCommandName().charAt(0))
        + message.getCommandName().substring(1);
    boolean handled = false;
    try {
      for (final HostAlgorithmCommandHandlerSkeleton<?> handler : handlers) {
        handled |= G2sMessages.invoke(handler, method, device, comms, command);
      }
    } catch (final RuntimeException e) {
      logger.errorf(e, "%s failed", method);
      synchronized (answers) {
        answers.remove(command);
      }
      return G2sMessages.errorMessage(getSchemaVersion(), hostIdText(), egmId.getEgmId(), command, "G2S_APX999",
          "Handler failed: " + e);
    }
    if (!handled) {
      logger.warnf("No handler for %s", method);
      return G2sMessages.errorMessage(getSchemaVersion(), hostIdText(), egmId.getEgmId(), command, "G2S_APX008",
          "Command Not Supported [" + message.getCommandName() + "]");
    }
    synchronized (answers) {
      final String answer = answers.remove(command);
      return answer != null ? answer : G2sMessages.emptyMessage(getSchemaVersion(), hostIdText(), egmId.getEgmId());
    }
  }

  private String errorReply(final G2sMessage message, final String code, final String text) {
    final org.w3c.dom.Element classElement = (org.w3c.dom.Element) message.getClassNode().cloneNode(false);
    final G2SSchemaVersion.Namespace base = getSchemaVersion().getNamespace("base");
    classElement.setAttributeNS(base.getNamespaceURI(), base.getPrefix() + ":errorCode", code);
    classElement.setAttributeNS(base.getNamespaceURI(), base.getPrefix() + ":errorText", text);
    return G2sMessage.wrap(getSchemaVersion(), hostIdText(), egmId.getEgmId(), classElement);
  }

  public void respond(final AbstractG2SCommand request, final AbstractG2SCommand response) {
    response.setCommandId(request.getCommandId());
    final String xml = response.toXml(hostIdText(), egmId.getEgmId());
    synchronized (answers) {
      answers.put(request, xml);
    }
    commandSeen(deviceOf(response), response);
  }

  public void respondError(final AbstractG2SCommand request, final String errorCode, final String errorText) {
    final String xml = G2sMessages.errorMessage(getSchemaVersion(), hostIdText(), egmId.getEgmId(), request, errorCode,
        errorText);
    synchronized (answers) {
      answers.put(request, xml);
    }
  }

  /**
   * Sends a request to the EGM and decodes its answer: the HTTP reply, or, when that is the empty receipt, the
   * response the EGM sends on its own message within the request's timeToLive.
   */
  public <R> ResponseAPICallResult2<R> sendRequest(final AbstractG2SCommand request, final Class<R> responseType) {
    final CompletableFuture<String> later = new CompletableFuture<>();
    waitingRequests.put(request.getSessionId(), later);
    final ResponseAPICallResult2<R> result;
    try {
      result = G2sMessages.request(getSchemaVersion(), comms, hostIdText(), egmId.getEgmId(), request, responseType,
          () -> awaitResponse(later, request.getTimeToLive()));
    } finally {
      waitingRequests.remove(request.getSessionId(), later);
    }
    if (!result.isError() && result.getResponse() instanceof AbstractG2SCommand) {
      final AbstractG2SCommand response = (AbstractG2SCommand) result.getResponse();
      commandSeen(deviceOf(response), response);
    }
    return result;
  }

  private static String awaitResponse(final CompletableFuture<String> response, final long timeToLive) {
    try {
      return response.get(timeToLive, TimeUnit.MILLISECONDS);
    } catch (final InterruptedException e) {
      Thread.currentThread().interrupt();
      return null;
    } catch (final ExecutionException | TimeoutException e) {
      return null;
    }
  }

  private String hostIdText() {
    return Long.toString(host.getConfig().getHostId().getValue());
  }

  public G2SSchemaVersion getSchemaVersion() {
    return host.getConfig().getSchemaVersion();
  }

  @Override
  public EgmId getEgmId() {
    return egmId;
  }

  public G2sCommsManager getCommsManager() {
    return comms;
  }

  public List<HostAlgorithm<?>> getAlgorithms() {
    return new ArrayList<>(algorithms);
  }

  @Override
  public String toString() {
    return "EGM " + egmId;
  }
}
