// Stand-in for the base toolkit (not in the repo, not served): an EGM as the host's comms manager knows it, called members only.
package com.radblue.gsa.g2s.transport.commsmanager;

import com.radblue.gsa.g2s.core.types.EgmId;

/** An EGM the host talks to, known by its id. */
public interface CommsManagerEGM {
  EgmId getEgmId();
}
