/*
 * Device package status whose package transfer status getter is narrowed to the Gtk transfer
 * status type.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.download;

import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadDevicePackageStatus;

public interface GtkDownloadDevicePackageStatus 
	extends DownloadDevicePackageStatus {

	public 
	GtkDownloadDevicePackageTransferStatus 
		getPackageTransferStatus();
}
