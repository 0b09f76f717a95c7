/*
 * Asks each storage device the algorithm owns for its storage info, one request at a time, then
 * stores the returned items on the device and logs them. execute stops at the first device whose
 * request errors and returns false, so later devices are not queried. With no owned devices it
 * returns true.
 */
package com.dravidor.g2s.smarthost.algorithms.storage;

import com.dravidor.gsa.g2s.commands.storage.StorageStorageInfoList;
import com.radblue.g2s.smarthost.v1.algorithms.AlgorithmInitializerSkeleton;
import com.radblue.gsa.g2s.commands.storage.StorageGetStorageInfo;
import com.radblue.gsa.g2s.datamodel.bindings.storage.StorageItem;
import com.radblue.gsa.g2s.devices.GTKStorageDevice;
import com.radblue.gsa.g2s.transport.types.ResponseAPICallResult2;

import java.util.List;

class GtkStorageAlgorithmInitializer extends AlgorithmInitializerSkeleton {

    GtkStorageAlgorithmInitializer(final GtkStorageAlgorithm algorithm) {
        super(algorithm);
    }

    public boolean execute() {
        // Request from the EGM the storage info
        for (final GTKStorageDevice device : super.getAllOwnedDevices(GTKStorageDevice.class)) {
            if (!sendGetStorageInfo(device)) {
                return false;
            }
        }
        return true;
    }

    private void logStorageInfo(final List<? extends StorageItem> storageInfo) {
        infof("Storage Info:");
        for (final StorageItem item : storageInfo) {
            infof("* Item : %s", item);
        }
    }

    private boolean sendGetStorageInfo(final GTKStorageDevice device) {
        final StorageGetStorageInfo request = new StorageGetStorageInfo(device);
        final ResponseAPICallResult2<StorageStorageInfoList> result = sendRequest(request, StorageStorageInfoList.class, "ST Initializer");
        logIt(result, "Failed to deliver the storage.getStorageInfo command");
        if (result.isError()) {
            return false;
        }
        // The device is updated only after a non-error response, so a failed request leaves the
        // device's storage items untouched.
        device.update(result.getResponse().getStorageItems());
        // Logging comes after the update and reuses the same item list that was just stored on the
        // device.
        logStorageInfo(result.getResponse().getStorageItems());
        return true;
    }

}
