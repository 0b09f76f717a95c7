/*
 * Registry that hands the GUI its GTK versions of the command registry loader, configuration
 * builder, device factory, event manager and startup commands, and uses the RadBlue smart host
 * definition and editor. The device factory, event manager and startup commands are made once on
 * first request and kept in fields; their getters are synchronized so that concurrent first calls
 * share one instance. The command registry loader and configuration builder are new on each call.
 * initVendor sets up the GTK device classes and the schema loader.
 */
package com.dravidor.gsa.g2s.scope.gui.main.vendor;

import com.dravidor.g2s.scope.engine.devices.G2sScopeGtkDeviceFactoryImpl;
import com.dravidor.g2s.scope.engine.events.GtkEventManagerImpl;
import com.dravidor.g2s.scope.gui.main.device.GtkCommandRegistryLoader;
import com.dravidor.g2s.scope.gui.main.engine.ConfigurationBuilderGtk;
import com.dravidor.g2s.scope.gui.main.engine.GtkStartupCommands;
import com.dravidor.gsa.g2s.core.enums.GTKDeviceClass;
import com.dravidor.gsa.g2s.core.types.SchemaLoader;
import com.radblue.g2s.scope.engine.events.G2sEventManager;
import com.radblue.g2s.scope.gui.main.device.CommandRegistry;
import com.radblue.g2s.scope.gui.main.device.GsaCommandRegistryLoader;
import com.radblue.g2s.scope.gui.main.engine.OldSchoolGsaStartupCommands;
import com.radblue.g2s.scope.gui.main.startup.common.SmartHostDefEditor;
import com.radblue.g2s.scope.gui.main.startup.radblue.RadBlueSmartHostDefEditor;
import com.radblue.g2s.scope.gui.main.vendor.ConfigurationBuilder;
import com.radblue.g2s.scope.gui.main.vendor.VendorGuiComponentRegistrySkeleton;
import com.radblue.g2s.smarthost.v1.hosts.RadBlueSmartHostDef;
import com.radblue.g2s.smarthost.v1.hosts.SmartHostDef;
import com.radblue.g2s.smarthost.v1.hosts.SmartHostScriptType;
import com.radblue.g2s.smarthost.v1.hosts.SmartHostType;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.devices.G2sDeviceFactory;

import uber.prime.logger.ModernLogger;
import uber.prime.utils.ClassUtil;

/**
 * This factory object is used to create the GTK-specific GUI components.
 */
public class VendorGuiComponentRegistryImpl extends VendorGuiComponentRegistrySkeleton {
    /**
     * Made on the first getDeviceFactory call and kept for the life of the registry.
     */
    private G2sScopeGtkDeviceFactoryImpl deviceFactory;
    private GtkEventManagerImpl          eventManager;
    private GtkStartupCommands startupCommands;

    @ClassUtil.NewInstanceConstructor
    public VendorGuiComponentRegistryImpl(final G2SSchemaVersion schemaVersion) {
        super(schemaVersion);
    }

    public synchronized GsaCommandRegistryLoader getCommandRegistryLoader(final CommandRegistry registry) {
        return new GtkCommandRegistryLoader(registry);
    }

    public synchronized ConfigurationBuilder getConfigurationBuilder(final SmartHostType hostType) {
        return new ConfigurationBuilderGtk(getSchemaVersion(), hostType);
    }

    /**
     * Only the egmUrl and egmLogger from the first call are used; later calls return the cached
     * factory and ignore their arguments.
     */
    public synchronized G2sDeviceFactory getDeviceFactory(final String egmUrl, final ModernLogger egmLogger) {
        if (deviceFactory == null) {
            deviceFactory = new G2sScopeGtkDeviceFactoryImpl(getSchemaVersion(), egmUrl, egmLogger);
        }
        return deviceFactory;
    }

    public synchronized G2sEventManager getEventManager() {
        if (eventManager == null) {
            eventManager = new GtkEventManagerImpl(getSchemaVersion());
        }
        return eventManager;
    }

    /**
     * The definition is cast to RadBlueSmartHostDef, so any other SmartHostDef type throws
     * ClassCastException; a null definition passes the cast unchanged.
     */
    public SmartHostDefEditor getSmartHostDefEditor(final SmartHostDef smartHostDef) {
        return new RadBlueSmartHostDefEditor((RadBlueSmartHostDef) smartHostDef);
    }

    /**
     * Like the device factory and event manager, the startup commands are made on first request
     * and then reused.
     */
    public synchronized OldSchoolGsaStartupCommands getStartupCommands() {
        if(startupCommands == null) {
            startupCommands = new GtkStartupCommands();
        }
        return startupCommands;
    }

    public void initVendor() {
        // Sets up the GTK device classes before the schema version is fetched for SchemaLoader.
        GTKDeviceClass.init();
        G2SSchemaVersion.getInstance(SchemaLoader.class);
    }

    public SmartHostDef newSmartHostDefInstance(final String fileNameToUse, final String algorithmName, final SmartHostType smartHostType, final SmartHostScriptType scriptType) {
        return new RadBlueSmartHostDef(fileNameToUse, algorithmName, smartHostType, scriptType);
    }
}
