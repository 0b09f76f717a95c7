// Stand-in for the base toolkit (not in the repo, not served): loads an EGM's devices from its data model, called members only.
package com.radblue.g2s.smarthost.v1.egm.datamodel;

import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.egm.SmartHostEgmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.devices.G2sDeviceFactory;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.utils.W3CUtils;

/**
 * Builds each device of the EGM's data model through {@link #getDeviceFactory()} and adds it to the EGM; run on its
 * own (daemon) thread by {@link #start()}, or directly by {@link #run()}. Also the logger of the devices it builds.
 * A device element that fails is logged and skipped.
 */
public class EgmDataModelThread extends ModernLogger implements Runnable {
  private final CoreSmartHostEgm egm;
  private final SmartHostEgmConfig config;
  private final CountDownLatch loaded = new CountDownLatch(1);

  public EgmDataModelThread(final CoreSmartHostEgm egm, final SmartHostEgmConfig config) {
    super("egm-data-model." + config.getEgmId());
    this.egm = egm;
    this.config = config;
  }

  public G2SSchemaVersion getSchemaVersion() {
    return config.getSchemaVersion();
  }

  /** The factory building the devices: by default the host's configured device factory. */
  public G2sDeviceFactory getDeviceFactory() {
    return config.getSmartHost().getDeviceFactory(egm.getCommsManager().getRemoteUrl());
  }

  public void start() {
    final Thread thread = new Thread(this, getName());
    thread.setDaemon(true);
    thread.start();
  }

  @Override
  public void run() {
    try {
      final G2sDeviceFactory factory = getDeviceFactory();
      for (final Element element : config.getDeviceElements()) {
        try {
          egm.addDevice(factory.createDevice(config.getSmartHost(), element, config));
        } catch (final RuntimeException e) {
          errorf(e, "Unable to build the device %s of %s", W3CUtils.toString(element), config.getEgmId());
        }
      }
    } finally {
      loaded.countDown();
    }
  }

  /** Waits until the data model is loaded; false on timeout. */
  public boolean awaitLoaded(final long timeoutMillis) throws InterruptedException {
    return loaded.await(timeoutMillis, TimeUnit.MILLISECONDS);
  }
}
