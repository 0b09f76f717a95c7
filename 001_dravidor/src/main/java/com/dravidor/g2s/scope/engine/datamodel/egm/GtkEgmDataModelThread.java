/*
 * Data model thread for GTK virtual EGMs that differs from its parent only in the device factory
 * it supplies.
 */
package com.dravidor.g2s.scope.engine.datamodel.egm;

import com.dravidor.g2s.scope.engine.devices.G2sScopeGtkDeviceFactoryImpl;
import com.radblue.g2s.scope.engine.datamodel.egm.RgsEgmDataModelThread;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.egm.SmartHostEgmConfig;
import com.radblue.gsa.g2s.devices.G2sDeviceFactory;

public final class GtkEgmDataModelThread extends RgsEgmDataModelThread
{
    public GtkEgmDataModelThread(final CoreSmartHostEgm egm, final SmartHostEgmConfig config)
    {
        super(egm, config);
    }

    @Override
    public G2sDeviceFactory getDeviceFactory()
    {
        // Builds a new factory on every call, handing it the current schema version, an empty
        // string and this thread.
        return new G2sScopeGtkDeviceFactoryImpl(getSchemaVersion(), "", this);
    }
}
