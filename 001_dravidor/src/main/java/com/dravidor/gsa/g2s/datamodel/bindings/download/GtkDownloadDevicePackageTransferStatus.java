/*
 * Package transfer status that adds a progress percentage, held as a G2sMeterValue, and a transfer
 * size as a long.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.download;

import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.download.DownloadDevicePackageTransferStatus;

public interface GtkDownloadDevicePackageTransferStatus 
	extends DownloadDevicePackageTransferStatus {

	public 
	G2sMeterValue 
		getTransferProgressPercentage();
	
	public
	long 
		getTransferSize();
}
