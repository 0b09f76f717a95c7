// Stand-in for the base toolkit (not in the repo, not served): the API of the host's progressive service, called members only.
package com.radblue.g2s.smarthost.v1.services.progressive;

import com.radblue.gsa.common.services.PlatformServiceApi;

/** The host's progressive levels; algorithms find it in the PlatformServicesManager. */
public interface ProgressiveServiceApi extends PlatformServiceApi {
}
