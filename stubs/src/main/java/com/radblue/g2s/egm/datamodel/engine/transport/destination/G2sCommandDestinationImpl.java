// Stand-in for the base toolkit (not in the repo, not served): the host a command of the EGM goes to, called members only.
package com.radblue.g2s.egm.datamodel.engine.transport.destination;

import com.radblue.gsa.g2s.core.types.G2sCommandDestination;
import com.radblue.gsa.g2s.core.types.Host;

public class G2sCommandDestinationImpl implements G2sCommandDestination {
  private final Host host;

  public G2sCommandDestinationImpl(final Host host) {
    this.host = host;
  }

  @Override
  public Host getHost() {
    return host;
  }

  @Override
  public String toString() {
    return "destination " + host.getHostId();
  }
}
