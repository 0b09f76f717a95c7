/*
 * Abstract base joining DownloadDevicePackageTransferStatusSkeleton with the Gtk transfer status
 * interface; its empty protected constructor leaves both added getters to subclasses.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.download;

import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadDevicePackageTransferStatusSkeleton;

public abstract class GtkDownloadDevicePackageTransferStatusSkeleton 
	extends DownloadDevicePackageTransferStatusSkeleton 
	implements GtkDownloadDevicePackageTransferStatus {

	protected GtkDownloadDevicePackageTransferStatusSkeleton() {
		
	}
}
