// Stand-in for the base toolkit (not in the repo, not served): marker of a platform service's API, called members only.
package com.radblue.gsa.common.services;

/** Implemented by the API object a platform service offers; looked up by its interface in the PlatformServicesManager. */
public interface PlatformServiceApi {
}
