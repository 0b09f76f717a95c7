// Stand-in for the base toolkit (not in the repo, not served): the values of a download.uploadPackage request, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.download;

/** A host request to upload a package from the EGM. */
public interface DownloadDeviceUploadPackageCommand {
  String getPackageId();

  long getTransferId();

  String getReasonCode();
}
