// Stand-in for the base toolkit (not in the repo, not served): the GTK storage device (vendor class GTK_storage) and its storage items, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.commands.storage.StorageStorageInfoList;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.enums.StorageApplication;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceDescriptor;
import com.radblue.gsa.g2s.datamodel.bindings.storage.StorageItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.types.UberStringBuilder;
import uber.prime.utils.W3CUtils;

/**
 * The GTK storage device (data-model element {@code storage}): it keeps the storage items last reported, or those of
 * its data-model element: {@code <edm:storage-item storageId description [deviceClass deviceId]><edm:storageApplication
 * application="GTK_game|GTK_os"/></edm:storage-item>} (device: this one when not given).
 */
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

  /** Reads a {@code storage-item} child of the data-model element (added to the items). */
  @Override
  protected boolean configureChild(final Element child) {
    if (!"storage-item".equals(localName(child))) {
      return super.configureChild(child);
    }
    final StorageItem read = new StorageStorageInfoList.StorageItemImpl(child, "application");
    final boolean ownDevice = W3CUtils.getAttribute(child, "deviceId") == null;
    final StorageItem item = !ownDevice ? read : new StorageItem() {
      @Override
      public G2sDeviceIdentifier getDevice() {
        return GTKStorageDevice.this;
      }

      @Override
      public int getStorageId() {
        return read.getStorageId();
      }

      @Override
      public String getDescription() {
        return read.getDescription();
      }

      @Override
      public Collection<StorageApplication> getStorageApplication() {
        return read.getStorageApplication();
      }
    };
    synchronized (storageItems) {
      storageItems.add(new StorageStorageInfoList.StorageItemImpl(item));
    }
    return true;
  }

  @Override
  public void dumpDeviceExtensionElements(final UberStringBuilder sb) {
    super.dumpDeviceExtensionElements(sb);
    for (final StorageItem item : getStorageItems()) {
      sb.append("  <edm:storage-item edm:storageId=\"" + item.getStorageId() + "\" edm:description=\"" + escape(item.getDescription())
          + "\" edm:deviceClass=\"" + item.getDevice().getDeviceClass().getFacet() + "\" edm:deviceId=\"" + item.getDevice().getDeviceId()
          + "\">\n");
      for (final StorageApplication application : item.getStorageApplication()) {
        sb.append("    <edm:storageApplication edm:application=\"" + application.getFacet() + "\"/>\n");
      }
      sb.append("  </edm:storage-item>\n");
    }
  }
}
