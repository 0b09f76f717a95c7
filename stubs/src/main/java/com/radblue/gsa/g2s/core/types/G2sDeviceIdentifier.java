// Stand-in for the base toolkit (not in the repo, not served): names one device of an EGM by class and id, called members only.
package com.radblue.gsa.g2s.core.types;

import com.radblue.gsa.g2s.core.enums.DeviceClass;

public interface G2sDeviceIdentifier extends uber.prime.types.Displayable {
  DeviceClass getDeviceClass();

  DeviceId getDeviceId();
}
