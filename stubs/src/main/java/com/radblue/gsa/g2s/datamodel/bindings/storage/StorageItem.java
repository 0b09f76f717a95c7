// Stand-in for the base toolkit (not in the repo, not served): one storage area of a storage device, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.storage;

import com.radblue.gsa.g2s.core.enums.StorageApplication;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;

import java.util.Collection;

/** A storage area: the device it belongs to, its id, description and the applications stored in it. */
public interface StorageItem {
  G2sDeviceIdentifier getDevice();

  int getStorageId();

  String getDescription();

  Collection<StorageApplication> getStorageApplication();
}
