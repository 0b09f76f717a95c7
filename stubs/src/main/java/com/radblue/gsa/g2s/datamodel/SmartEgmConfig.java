// Stand-in for the base toolkit (not in the repo, not served): configuration of a simulated (smart) EGM, called members only.
package com.radblue.gsa.g2s.datamodel;

/** The configuration a simulated EGM is loaded with. */
public interface SmartEgmConfig {
  com.radblue.gsa.g2s.core.types.G2SSchemaVersion getSchemaVersion();

  /** The configured host with this id, or null. */
  com.radblue.gsa.g2s.core.types.Host getHost(com.radblue.gsa.g2s.core.types.HostId hostId);
}
