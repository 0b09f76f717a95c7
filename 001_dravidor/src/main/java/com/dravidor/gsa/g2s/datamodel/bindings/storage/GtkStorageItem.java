/*
 * Read-only view of one storage area on a device: its id, type, owning device, description,
 * applications, free and used bytes, file size limit and whether it persists.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.storage;

import com.dravidor.gsa.g2s.core.enums.GTKStorageTypeType;
import com.radblue.gsa.g2s.core.enums.StorageApplication;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;

import java.util.Collection;

@Deprecated
public interface GtkStorageItem
{
	String getDescription();
	G2sDeviceIdentifier getDevice();
	long getFreeBytes();
	long getMaxFileSize();
	Collection<StorageApplication> getStorageApplication();
	int getStorageId();
	GTKStorageTypeType getStorageType();
	long getUsedBytes();
	boolean isPersistence();
}
