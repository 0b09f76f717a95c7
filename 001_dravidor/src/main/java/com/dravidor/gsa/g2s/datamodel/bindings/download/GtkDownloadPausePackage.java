package com.dravidor.gsa.g2s.datamodel.bindings.download;

/**
 * Names the package and transfer to pause, with an optional reason.
 */
public interface GtkDownloadPausePackage {

	/*
	 * The name used to identify the package and version.
	 */
	String getPackageId();

	/*
	 * An identifier the EGM may pass back so it can be used for additional 
	 * diagnostic or tracking information on the package transfer. 
	 */
	String getReasonCode();

	/*
	 * The ID of the transfer being paused.
	 */
	long getTransferId();

}
