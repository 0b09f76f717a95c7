// Stand-in for the base toolkit (not in the repo, not served): the API of the host's key pair service, called members only.
package com.radblue.g2s.smarthost.v1.services.keypair;

import com.radblue.gsa.common.services.PlatformServiceApi;

/** The key pairs of the WAT transfers; algorithms find it in the PlatformServicesManager. */
public interface KeyPairServiceApi extends PlatformServiceApi {
}
