// Stand-in for the base toolkit (not in the repo, not served): a software package known to a download device, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.download;

/** A package held by a download device and its current status. */
public interface G2sDownloadPackage {
  String getPackageId();

  DownloadDevicePackageStatus getStatus();
}
