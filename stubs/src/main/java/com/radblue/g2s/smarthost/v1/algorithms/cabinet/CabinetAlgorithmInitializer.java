// Stand-in for the base toolkit (not in the repo, not served): the startup of the cabinet host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.cabinet;

import com.radblue.g2s.smarthost.v1.algorithms.AlgorithmInitializerSkeleton;
import com.radblue.gsa.g2s.devices.CabinetDevice;

/** Processes each cabinet device of the EGM in turn; stops at the first device whose processing fails. */
public class CabinetAlgorithmInitializer extends AlgorithmInitializerSkeleton {

  public CabinetAlgorithmInitializer(final CabinetAlgorithm algorithm) {
    super(algorithm);
  }

  @Override
  public boolean execute() {
    for (final CabinetDevice device : getAllOwnedDevices(CabinetDevice.class)) {
      if (!processDevice(device)) {
        getAlgorithm().warnf("The startup of %s failed", device);
        return false;
      }
    }
    return true;
  }

  /** Hook: the startup requests for one device; false when one fails. The base sends none. */
  protected boolean processDevice(final CabinetDevice device) {
    infof("Cabinet startup for %s", device);
    return true;
  }
}
