// Stand-in for the base toolkit (not in the repo, not served): the API of the host's player service, called members only.
package com.radblue.g2s.smarthost.v1.services.player;

import com.radblue.gsa.common.services.PlatformServiceApi;

/** The players known to the host; algorithms find it in the PlatformServicesManager. */
public interface PlayerServiceApi extends PlatformServiceApi {
}
