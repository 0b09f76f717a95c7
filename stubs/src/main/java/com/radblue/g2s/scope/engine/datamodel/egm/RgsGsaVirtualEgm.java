// Stand-in for the base toolkit (not in the repo, not served): the Scope's virtual EGM (an EGM modelled from its data model), called members only.
package com.radblue.g2s.scope.engine.datamodel.egm;

import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.egm.SmartHostEgmConfig;
import com.radblue.g2s.smarthost.v1.egm.datamodel.EgmDataModelThread;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptorImpl;

import java.util.List;

/**
 * A host-side EGM whose devices come from its EGM data model, loaded on the thread the {@link #createDataModelThread}
 * hook makes (started at construction). Going online waits (up to 30 s) for that load, so the data-model devices are
 * the ones the startup sees.
 */
public class RgsGsaVirtualEgm extends CoreSmartHostEgm {
  private static final long LOAD_TIMEOUT_MILLIS = 30000L;

  private final Class<?> egmClass;
  private final String remoteUrl;
  private final EgmDataModelThread dataModelThread;

  public RgsGsaVirtualEgm(final Class<?> egmClass, final SmartHostEgmConfig config, final String remoteUrl) {
    super(config.getSmartHost(), config.getEgmId());
    this.egmClass = egmClass;
    this.remoteUrl = remoteUrl;
    this.dataModelThread = createDataModelThread(this, config);
    dataModelThread.start();
  }

  protected EgmDataModelThread createDataModelThread(final CoreSmartHostEgm egm, final SmartHostEgmConfig config) {
    return new RgsEgmDataModelThread(egm, config);
  }

  public EgmDataModelThread getDataModelThread() {
    return dataModelThread;
  }

  @Override
  public void goOnline(final String egmUrl, final List<G2sDeviceDescriptorImpl> descriptors) {
    try {
      if (!dataModelThread.awaitLoaded(LOAD_TIMEOUT_MILLIS)) {
        dataModelThread.warnf("The data model of %s is not loaded yet", getEgmId());
      }
    } catch (final InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    super.goOnline(egmUrl, descriptors);
  }

  @Override
  public String toString() {
    return egmClass.getSimpleName() + "(" + getEgmId() + " at " + remoteUrl + ")";
  }
}
