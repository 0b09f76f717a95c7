// Stand-in for the base toolkit (not in the repo, not served): a G2S host as an EGM knows it, called members only.
package com.radblue.gsa.g2s.core.types;

public interface Host extends G2sCommandSource {
  HostId getHostId();

  /** The EGM whose devices this host object owns, when it stands for the host of one EGM. */
  default EgmId getOwner() {
    return EgmId.UNDEFINED;
  }

  /** True once the host has registered with the EGM. */
  default boolean isHostRegistered() {
    return true;
  }
}
