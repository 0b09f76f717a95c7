// Stand-in for the base toolkit (not in the repo, not served): a G2S host as an EGM knows it, called members only.
package com.radblue.gsa.g2s.core.types;

public interface Host {
  HostId getHostId();
}
