// Stand-in for the base toolkit (not in the repo, not served): the start of the Scope test tool (a host with a GUI) with a vendor plug-in, called members only.
package com.radblue.g2s.scope.main;

import com.radblue.g2s.scope.gui.main.ScopeWindow;
import com.radblue.g2s.scope.gui.main.vendor.VendorGuiComponentRegistrySkeleton;
import com.radblue.g2s.smarthost.config.SmartHostConfig;
import com.radblue.g2s.smarthost.main.SmartHostMain;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.hosts.SmartHostScriptType;
import com.radblue.g2s.smarthost.v1.hosts.SmartHostType;
import com.radblue.g2s.smarthost.v1.scripting.marlie.MarlieScript;
import com.radblue.gsa.g2s.commands.AbstractG2SCommand;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;
import com.radblue.gsa.g2s.core.types.SchemaLoaderSource;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.transport.G2sMessages;
import com.radblue.gsa.g2s.transport.types.ResponseAPICallResult2;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.WindowConstants;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.utils.ClassUtil;
import uber.prime.utils.W3CUtils;

/**
 * Reads its settings ({@code <scope-settings registry-class="..." schema-loader-class="..." host-id="..."
 * host-url="..."/>}), creates the vendor registry they name and calls initVendor, builds the host config through the
 * registry's configuration builder and runs it on the host program with the registry's device factory. When an EGM
 * is online, each command of the registry's startup list ("class.command") is sent to each of the EGM's devices of
 * that class, and the answers are kept.
 */
public class ScopeMain {
  private final ModernLogger logger = new ModernLogger("scope");
  private final VendorGuiComponentRegistrySkeleton registry;
  private final SmartHostMain host;
  private final Map<String, Map<String, String>> startupResults = new ConcurrentHashMap<>();

  @SuppressWarnings("unchecked")
  public ScopeMain(final File settings) throws Exception {
    final Element root = W3CUtils.parse(settings).getDocumentElement();
    System.setProperty("scope.host-id", W3CUtils.getAttribute(root, "host-id", "1"));
    System.setProperty("scope.host-url", W3CUtils.getRequiredAttribute(root, "host-url"));
    final G2SSchemaVersion schema = G2SSchemaVersion.getInstance(
        (Class<? extends SchemaLoaderSource>) Class.forName(W3CUtils.getRequiredAttribute(root, "schema-loader-class")));
    registry = (VendorGuiComponentRegistrySkeleton) ClassUtil.newInstance(
        Class.forName(W3CUtils.getRequiredAttribute(root, "registry-class")), schema);
    registry.initVendor();
    registry.getStartupCommands().load();
    final SmartHostConfig config = registry.getConfigurationBuilder(SmartHostType.STANDARD).build(
        new MarlieScript("none"), registry.newSmartHostDefInstance("scope", "scope", SmartHostType.STANDARD,
            SmartHostScriptType.NONE));
    host = new SmartHostMain(config);
    host.setDeviceFactory(egmUrl -> registry.getDeviceFactory(egmUrl, logger));
    host.addOnlineListener(this::sendStartupCommands);
  }

  /** Arguments: [--window] [settings file]; with --window the Scope also opens its window (needs a display). */
  public static void main(final String[] args) throws Exception {
    final boolean window = args.length > 0 && "--window".equals(args[0]);
    final int file = window ? 1 : 0;
    final ScopeMain scope = new ScopeMain(new File(args.length > file ? args[file] : "config/scope-settings.xml"));
    if (window) {
      final ScopeWindow frame = ScopeWindow.open(scope);
      frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      frame.addWindowListener(new WindowAdapter() {
        @Override
        public void windowClosed(final WindowEvent e) {
          scope.shutdown();
          System.exit(0);
        }
      });
    }
    scope.start();
  }

  public void start() throws Exception {
    host.execute();
    logger.infof("Scope with %s", registry);
  }

  public void shutdown() {
    host.shutdown();
  }

  /** Sends the startup list to the EGM; each answer (or error) is kept under "class.command/deviceId". */
  private void sendStartupCommands(final CoreSmartHostEgm egm) {
    final Map<String, String> results = new LinkedHashMap<>();
    for (final String summary : registry.getStartupCommands().getCommands()) {
      final String[] names = summary.split("\\.");
      final DeviceClass deviceClass = DeviceClass.getInstanceByElementName(names[0]);
      final Class<?> type = G2sMessages.findCommandClass(names[0], names[1]);
      if (deviceClass == null || type == null) {
        results.put(summary, "not supported by the Scope");
        continue;
      }
      for (final AbstractDevice device : egm.getDevices(AbstractDevice.class)) {
        if (device.getDeviceClass().equals(deviceClass)) {
          results.put(summary + "/" + device.getDeviceId(), send(egm, type, device));
        }
      }
    }
    startupResults.put(egm.getEgmId().getEgmId(), results);
    logger.infof("Startup commands of %s: %s", egm.getEgmId(), results);
  }

  /** The command for the device: from the device alone, else with its parameters' defaults as its panel would. */
  public static AbstractG2SCommand newCommand(final Class<?> type, final AbstractDevice device) {
    try {
      return (AbstractG2SCommand) ClassUtil.getConstructor(type, G2sCommandDevice.class).newInstance(device);
    } catch (final RuntimeException e) {
      return (AbstractG2SCommand) ClassUtil.getConstructor(type, G2sCommandDevice.class,
          AbstractG2SCommand.CommandParams.class).newInstance(device, new AbstractG2SCommand.CommandParams());
    }
  }

  private String send(final CoreSmartHostEgm egm, final Class<?> type, final AbstractDevice device) {
    final AbstractG2SCommand command;
    try {
      command = newCommand(type, device);
    } catch (final RuntimeException e) {
      return "not built: " + e.getMessage();
    }
    final ResponseAPICallResult2<AbstractG2SCommand> result = egm.sendRequest(command, AbstractG2SCommand.class);
    return result.isError() ? "error " + result.getErrorCode() : result.getResponse().getSummary();
  }

  /** The startup commands sent to the EGM and what each got: a response summary or an error. */
  public Map<String, String> getStartupResults(final EgmId egmId) {
    return startupResults.get(egmId.getEgmId());
  }

  public VendorGuiComponentRegistrySkeleton getRegistry() {
    return registry;
  }

  public SmartHostMain getHost() {
    return host;
  }
}
