// Stand-in for the base toolkit (not in the repo, not served): a G2S host as an EGM knows it, called members only.
package com.radblue.gsa.g2s.core.types;

public interface Host extends G2sCommandSource {
  HostId getHostId();

  /** True once the host has registered with the EGM. */
  default boolean isHostRegistered() {
    return true;
  }
}
