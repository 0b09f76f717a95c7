// Stand-in for the base toolkit (not in the repo, not served): the Scope's data-model settings, called members only.
package com.radblue.g2s.scope.engine.datamodel;

/** The settings the Scope's data model is kept with, read from system properties when asked for. */
public final class DataModelManagerConfig {
  /** Set this system property to true to make the host fail every GAT verification it checks. */
  public static final String FAIL_GAT_VERIFICATION = "scope.failGatVerification";

  private static final DataModelManagerConfig INSTANCE = new DataModelManagerConfig();

  private DataModelManagerConfig() {
  }

  public static DataModelManagerConfig getInstance() {
    return INSTANCE;
  }

  public boolean isFailGatVerification() {
    return Boolean.parseBoolean(System.getProperty(FAIL_GAT_VERIFICATION, "false").trim());
  }
}
