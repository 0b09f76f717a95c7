// Stand-in for the base toolkit (not in the repo, not served): the values of a download.addPackage request, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.download;

/** A host request to add (transfer) a package. */
public interface DownloadAddPackageCommand {
  String getPackageId();

  long getTransferId();

  String getReasonCode();
}
