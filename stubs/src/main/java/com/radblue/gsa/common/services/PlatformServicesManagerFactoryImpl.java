// Stand-in for the base toolkit (not in the repo, not served): gives the JVM's PlatformServicesManager, called members only.
package com.radblue.gsa.common.services;

public final class PlatformServicesManagerFactoryImpl {
  private static final PlatformServicesManager INSTANCE = new PlatformServicesManager();

  private PlatformServicesManagerFactoryImpl() {
  }

  public static PlatformServicesManagerFactoryImpl newInstance() {
    return new PlatformServicesManagerFactoryImpl();
  }

  /** The one manager of this JVM. */
  public PlatformServicesManager getInstance() {
    return INSTANCE;
  }
}
