/*
 * Builds the storage info list reply to a storage info request for a GTKStorageDevice, reusing
 * StorageCommandHandler and supplying only the reply command. makeCommand links the reply to the
 * request through a ResponseAdapter and addresses it to the given destination with the storage
 * items passed in.
 */
package com.dravidor.gsa.g2s.egm.datamodel.engine.egm.handlers;

import com.dravidor.gsa.g2s.commands.storage.StorageStorageInfoList;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.storage.StorageCommandHandler;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.G2sCommand;
import com.radblue.gsa.g2s.commands.ResponseAdapter;
import com.radblue.gsa.g2s.commands.storage.StorageGetStorageInfo;
import com.radblue.gsa.g2s.datamodel.bindings.storage.StorageItem;
import com.radblue.gsa.g2s.devices.GTKStorageDevice;

import java.util.Collection;

public class GTKStorageCommandHandler extends StorageCommandHandler
{
   public GTKStorageCommandHandler(final SmartEgmCommandHandlerSource source)
   {
      super(source);
   }


   /**
    * Only builds the command; it is not transmitted here.
    */
   protected G2sCommand makeCommand(final StorageGetStorageInfo command,
                                    final GTKStorageDevice device,
                                    final Collection<StorageItem> storageItems,
                                    final G2sCommandDestinationImpl destination)
   {
      return new StorageStorageInfoList(this.getSchemaVersion(), new ResponseAdapter(command), destination, device, storageItems);
   }
}
