// Stand-in for the base toolkit (not in the repo, not served): creates the host-side EGM objects for connecting EGMs, called members only.
package com.radblue.gsa.g2s.transport.soap;

import com.radblue.gsa.g2s.core.types.EgmId;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.transport.commsmanager.CommsManagerEGM;

/** Creates (or finds) the host's object for an EGM that connects. */
public interface CommsManagerEgmFactory {
  /** What the factory needs to know about the EGM to create. */
  interface CommsManagerEGMConfig {
    EgmId getEgmId();
  }

  /** The EGM for the config, reachable at remoteUrl; null when it could not be created. */
  CommsManagerEGM createEGM(CommsManagerEGMConfig config, String remoteUrl);

  /** The EGM created earlier for the host and EGM id. */
  CommsManagerEGM getEGM(HostId hostId, EgmId egmId);
}
