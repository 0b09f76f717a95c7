// Stand-in for the base toolkit (not in the repo, not served): the storage handler of a simulated EGM (the host reads the storage items), called members only.
package com.radblue.g2s.egm.datamodel.engine.egm.handlers.storage;

import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.SmartEgmCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.G2sCommand;
import com.radblue.gsa.g2s.commands.ResponseAdapter;
import com.radblue.gsa.g2s.commands.storage.StorageGetStorageInfo;
import com.radblue.gsa.g2s.commands.storage.StorageStorageInfoList;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.datamodel.bindings.storage.StorageItem;
import com.radblue.gsa.g2s.devices.GTKStorageDevice;

import java.util.Collection;

/**
 * Host command storage.getStorageInfo (device 0: the first storage device): the answer is built by the hook
 * {@link #makeCommand} from the device's storage items and sent back.
 */
public class StorageCommandHandler extends SmartEgmCommandHandler {

  public StorageCommandHandler(final SmartEgmCommandHandlerSource source) {
    super(source, DeviceClass.STORAGE);
  }

  public void storageGetStorageInfo(final G2sMessage message) {
    final StorageGetStorageInfo command = new StorageGetStorageInfo(message);
    command.validateRequest();
    final GTKStorageDevice device = message.getDevice().isZero() ? getDeviceManager().getFirstDevice(GTKStorageDevice.class)
        : getDeviceManager().getDevice(GTKStorageDevice.class, command.getDeviceId());
    if (!sanityChecks(message, command, device)) {
      return;
    }
    final Collection<StorageItem> items = device.getStorageItems();
    infof("The host asks for the storage info of %s (%d items)", device.toDisplayable(), items.size());
    final G2sCommandDestinationImpl destination = getDestination(message);
    transmitCommand(destination, makeCommand(command, device, items, destination));
  }

  /** Hook: the storageInfoList answering the request. */
  protected G2sCommand makeCommand(final StorageGetStorageInfo command, final GTKStorageDevice device,
      final Collection<StorageItem> storageItems, final G2sCommandDestinationImpl destination) {
    return new StorageStorageInfoList(getSchemaVersion(), new ResponseAdapter(command), destination, device, storageItems);
  }
}
