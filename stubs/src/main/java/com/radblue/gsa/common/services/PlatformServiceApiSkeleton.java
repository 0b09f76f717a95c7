// Stand-in for the base toolkit (not in the repo, not served): base class of platform service APIs, called members only.
package com.radblue.gsa.common.services;

public abstract class PlatformServiceApiSkeleton implements PlatformServiceApi {
  protected PlatformServiceApiSkeleton() {
  }

  @Override
  public String toString() {
    return getClass().getName();
  }
}
