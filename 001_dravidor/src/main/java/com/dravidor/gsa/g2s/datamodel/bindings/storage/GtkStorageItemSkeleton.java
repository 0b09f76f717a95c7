/*
 * Abstract base that implements every GtkStorageItem getter with a fixed default, so a subclass
 * overrides only the values it actually holds and inherits the rest.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.storage;

import com.dravidor.gsa.g2s.core.enums.GTKStorageTypeType;
import com.radblue.gsa.g2s.core.enums.StorageApplication;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;

import java.util.Collection;

@Deprecated
public abstract class GtkStorageItemSkeleton implements GtkStorageItem
{
	protected
	GtkStorageItemSkeleton()
	{
	}
	
	@Override
	public String
	getDescription()
	{
		// Object-valued getters here return null and numeric ones return 0, so a caller cannot
		// tell an unset description, device, application list or type from an absent one.
		return null;
	}
	
	
	@Override
	public G2sDeviceIdentifier
	getDevice()
	{
		return null;
	}
	
	
	@Override
	public long
	getFreeBytes()
	{
		return 0;
	}
	
	
	@Override
	public long
	getMaxFileSize()
	{
		return 0;
	}
	
	
	@Override
	public Collection<StorageApplication>
	getStorageApplication()
	{
		return null;
	}
	
	
	@Override
	public int
	getStorageId()
	{
		return 0;
	}
	
	
	@Override
	public GTKStorageTypeType
	getStorageType()
	{
		return null;
	}
	
	
	@Override
	public long
	getUsedBytes()
	{
		return 0;
	}
	
	
	@Override
	public boolean
	isPersistence()
	{
		// Storage counts as non-persistent unless a subclass overrides this.
		return false;
	}
	
}
