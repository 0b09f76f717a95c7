// Stand-in for the base toolkit (not in the repo, not served): the Scope's EGM data-model loader, called members only.
package com.radblue.g2s.scope.engine.datamodel.egm;

import com.radblue.g2s.scope.engine.devices.G2sScopeDeviceFactoryImpl;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.egm.SmartHostEgmConfig;
import com.radblue.g2s.smarthost.v1.egm.datamodel.EgmDataModelThread;
import com.radblue.gsa.g2s.devices.G2sDeviceFactory;

/** Loads a Scope EGM's data model with the Scope's device factory (this thread is the devices' logger). */
public class RgsEgmDataModelThread extends EgmDataModelThread {
  private final CoreSmartHostEgm egm;

  public RgsEgmDataModelThread(final CoreSmartHostEgm egm, final SmartHostEgmConfig config) {
    super(egm, config);
    this.egm = egm;
  }

  @Override
  public G2sDeviceFactory getDeviceFactory() {
    return new G2sScopeDeviceFactoryImpl(getSchemaVersion(), egm.getCommsManager().getRemoteUrl(), this);
  }
}
