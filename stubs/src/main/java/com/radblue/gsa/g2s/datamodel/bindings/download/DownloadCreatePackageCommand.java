// Stand-in for the base toolkit (not in the repo, not served): the values of a download.createPackage request, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.download;

/** A host request to create a package on the EGM. */
public interface DownloadCreatePackageCommand {
  String getPackageId();

  String getReasonCode();
}
