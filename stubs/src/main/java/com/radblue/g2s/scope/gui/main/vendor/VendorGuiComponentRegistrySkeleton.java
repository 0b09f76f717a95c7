// Stand-in for the base toolkit (not in the repo, not served): base of a vendor's registry of Scope parts, called members only.
package com.radblue.g2s.scope.gui.main.vendor;

import com.radblue.g2s.scope.engine.events.G2sEventManager;
import com.radblue.g2s.scope.gui.main.device.CommandRegistry;
import com.radblue.g2s.scope.gui.main.device.GsaCommandRegistryLoader;
import com.radblue.g2s.scope.gui.main.engine.OldSchoolGsaStartupCommands;
import com.radblue.g2s.scope.gui.main.startup.common.SmartHostDefEditor;
import com.radblue.g2s.smarthost.v1.hosts.SmartHostDef;
import com.radblue.g2s.smarthost.v1.hosts.SmartHostScriptType;
import com.radblue.g2s.smarthost.v1.hosts.SmartHostType;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.devices.G2sDeviceFactory;

import uber.prime.logger.ModernLogger;

/**
 * A vendor's registry, created by the Scope through its {@code @NewInstanceConstructor (G2SSchemaVersion)}
 * constructor; the Scope calls {@link #initVendor()} first, then asks it for the parts below.
 */
public abstract class VendorGuiComponentRegistrySkeleton {
  private final G2SSchemaVersion schemaVersion;

  protected VendorGuiComponentRegistrySkeleton(final G2SSchemaVersion schemaVersion) {
    this.schemaVersion = schemaVersion;
  }

  public G2SSchemaVersion getSchemaVersion() {
    return schemaVersion;
  }

  /** Registers the vendor's device classes and schema. */
  public abstract void initVendor();

  public abstract GsaCommandRegistryLoader getCommandRegistryLoader(CommandRegistry registry);

  public abstract ConfigurationBuilder getConfigurationBuilder(SmartHostType hostType);

  /** The factory of the devices of the EGM at egmUrl. */
  public abstract G2sDeviceFactory getDeviceFactory(String egmUrl, ModernLogger egmLogger);

  public abstract G2sEventManager getEventManager();

  public abstract SmartHostDefEditor getSmartHostDefEditor(SmartHostDef smartHostDef);

  public abstract OldSchoolGsaStartupCommands getStartupCommands();

  public abstract SmartHostDef newSmartHostDefInstance(String fileNameToUse, String algorithmName,
      SmartHostType smartHostType, SmartHostScriptType scriptType);

  @Override
  public String toString() {
    return getClass().getSimpleName() + "( " + schemaVersion + " )";
  }
}
