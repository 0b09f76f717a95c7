/*
 * Status-change event for a storage device that keeps the device so listeners can read its storage
 * items; the same fixed name goes to the base class and to the display text.
 */
package com.dravidor.gsa.g2s.events;

import com.radblue.gsa.g2s.datamodel.bindings.storage.StorageItem;
import com.radblue.gsa.g2s.devices.GTKStorageDevice;
import com.radblue.gsa.g2s.events.MBDeviceEventSkeleton;
import com.radblue.gsa.g2s.events.StatusChangeMBEvent;

import java.util.Collection;

public class GtkStorageInfoChangedMBEvent extends MBDeviceEventSkeleton implements StatusChangeMBEvent {
    private final GTKStorageDevice storageDevice;

    public GtkStorageInfoChangedMBEvent(final GTKStorageDevice device) {
        super(device, "GtkStorageInfoChangedMBEvent");
        this.storageDevice = device;
    }

    /**
     * Asks the device on each call, because no items are captured when the event is built.
     */
    public Collection<? extends StorageItem> getStorageItems() {
        return storageDevice.getStorageItems();
    }

    @Override
    public String toDisplayable() {
        return "GtkStorageInfoChangedMBEvent";
    }
}
