// Stand-in for the base toolkit (not in the repo, not served): the GTK storage device (vendor class GTK_storage) and its storage items, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.datamodel.bindings.storage.StorageItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;

/** The GTK storage device (data-model element {@code storage}): it keeps the storage items last reported. */
public class GTKStorageDevice extends AbstractDevice {
  private final List<StorageItem> storageItems = new ArrayList<>();

  public GTKStorageDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.STORAGE, deviceId, host, null);
  }

  public GTKStorageDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final G2sDeviceDescriptor descriptor,
      final Host host) {
    this(schemaVersion, logger, descriptor.getDeviceIdentifier().getDeviceId(), host);
    copyFromDescriptor(descriptor);
  }

  /** A device with the id of its data-model element; {@link #configure} reads the rest. */
  public GTKStorageDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
    this(schemaVersion, logger, getDeviceId(element), host);
  }

  /** The storage items (a copy). */
  public List<StorageItem> getStorageItems() {
    synchronized (storageItems) {
      return new ArrayList<>(storageItems);
    }
  }

  /** Replaces the storage items. */
  public void update(final Collection<? extends StorageItem> items) {
    synchronized (storageItems) {
      storageItems.clear();
      if (items != null) {
        storageItems.addAll(items);
      }
    }
  }
}
