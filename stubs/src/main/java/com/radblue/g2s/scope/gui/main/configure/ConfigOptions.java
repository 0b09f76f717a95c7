// Stand-in for the base toolkit (not in the repo, not served): the Scope's options, called members only.
package com.radblue.g2s.scope.gui.main.configure;

import com.radblue.gsa.g2s.core.types.HostId;

/**
 * The Scope's options, read from system properties when {@link #getConfig()} is called (so a change takes effect at
 * the next call): scope.host-id (default 1), scope.host-url (default http://localhost:18081/g2s/host, the address
 * the EGMs send to), scope.create-player-on-unknown-id (default false).
 */
public final class ConfigOptions {
  public static final String DEFAULT_HOST_URL = "http://localhost:18081/g2s/host";

  private final HostId hostId;
  private final String hostUrl;
  private final boolean createPlayerOnUnknownId;

  private ConfigOptions() {
    hostId = HostId.getInstance(Long.parseLong(System.getProperty("scope.host-id", "1").trim()));
    hostUrl = System.getProperty("scope.host-url", DEFAULT_HOST_URL).trim();
    createPlayerOnUnknownId = Boolean.parseBoolean(System.getProperty("scope.create-player-on-unknown-id", "false"));
  }

  public static ConfigOptions getConfig() {
    return new ConfigOptions();
  }

  public HostId getHostId() {
    return hostId;
  }

  public String getHostUrl() {
    return hostUrl;
  }

  public boolean isCreatePlayerOnUnknownId() {
    return createPlayerOnUnknownId;
  }

  @Override
  public String toString() {
    return "ConfigOptions( hostId=" + hostId + ", hostUrl=" + hostUrl + ", createPlayerOnUnknownId="
        + createPlayerOnUnknownId + " )";
  }
}
