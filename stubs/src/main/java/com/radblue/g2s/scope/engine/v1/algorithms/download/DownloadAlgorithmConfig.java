// Stand-in for the base toolkit (not in the repo, not served): the Scope's base download algorithm config (the SmartHost's DownloadAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.download;

import com.radblue.g2s.smarthost.v1.algorithms.download.DownloadAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's DownloadAlgorithm as "RGS Download"; a vendor's configuration builder removes it by class. */
public class DownloadAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.download.DownloadAlgorithmConfig {

  public DownloadAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, DownloadAlgorithm.class, "RGS Download", "rgs-download", hostId);
  }
}
