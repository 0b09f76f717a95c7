/*
 * Download package log entry with three update overloads: one applies a GTK package state, a
 * transfer state and a transfer exception together, one applies a cancel request and one applies a
 * pause request.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.download;

import com.dravidor.gsa.g2s.commands.download.DownloadCancelPackage;
import com.dravidor.gsa.g2s.core.enums.GTKPackageState;
import com.radblue.gsa.g2s.core.enums.G2SDownloadTransferException;
import com.radblue.gsa.g2s.core.enums.TransferState;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadPackageLogEntry;

public interface GtkDownloadPackageLogEntry 
	extends DownloadPackageLogEntry {

	public 
	void 
		update(
			GTKPackageState gtkPackageState, 
			TransferState transferState,
			G2SDownloadTransferException transferException);
	
	void update(DownloadCancelPackage cancelPackage);

	void update(GtkDownloadPausePackage pausePackage);
	
}
