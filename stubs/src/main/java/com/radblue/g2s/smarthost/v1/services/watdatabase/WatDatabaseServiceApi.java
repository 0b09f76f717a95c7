// Stand-in for the base toolkit (not in the repo, not served): the API of the host's WAT database service, called members only.
package com.radblue.g2s.smarthost.v1.services.watdatabase;

import com.radblue.gsa.common.services.PlatformServiceApi;

/** The WAT accounts and transfers; algorithms find it in the PlatformServicesManager. */
public interface WatDatabaseServiceApi extends PlatformServiceApi {
}
