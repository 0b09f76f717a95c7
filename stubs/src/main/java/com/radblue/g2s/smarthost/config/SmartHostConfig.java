// Stand-in for the base toolkit (not in the repo, not served): the SmartHost's configuration: host id, schema, address, services and algorithms, called members only.
package com.radblue.g2s.smarthost.config;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.common.services.G2sPlatformServiceConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

import java.util.ArrayList;
import java.util.List;

public class SmartHostConfig {
  public static final String DEFAULT_DEVICE_FACTORY = "com.radblue.gsa.g2s.devices.G2sDeviceFactoryImpl";

  private final HostId hostId;
  private final G2SSchemaVersion schemaVersion;
  private final String hostUrl;
  private final String deviceFactoryClass;
  private final List<G2sPlatformServiceConfig> platformServices = new ArrayList<>();
  private final List<HostAlgorithmConfig> algorithms = new ArrayList<>();

  /**
   * @param hostUrl the address the host listens on, e.g. http://localhost:18081/g2s/host
   * @param deviceFactoryClass the G2sDeviceFactoryImpl (sub)class that builds the EGMs' devices
   */
  public SmartHostConfig(final HostId hostId, final G2SSchemaVersion schemaVersion, final String hostUrl,
      final String deviceFactoryClass) {
    this.hostId = hostId;
    this.schemaVersion = schemaVersion;
    this.hostUrl = hostUrl;
    this.deviceFactoryClass = deviceFactoryClass == null ? DEFAULT_DEVICE_FACTORY : deviceFactoryClass;
  }

  public void add(final G2sPlatformServiceConfig config) {
    platformServices.add(config);
  }

  public void add(final HostAlgorithmConfig config) {
    algorithms.add(config);
  }

  /** Removes the services configured by exactly this config class. */
  public void removePlatformService(final Class<?> configClass) {
    platformServices.removeIf(config -> config.getClass() == configClass);
  }

  /** Removes the algorithms configured by exactly this config class. */
  public void removeAlgorithm(final Class<?> configClass) {
    algorithms.removeIf(config -> config.getClass() == configClass);
  }

  public HostId getHostId() {
    return hostId;
  }

  public G2SSchemaVersion getSchemaVersion() {
    return schemaVersion;
  }

  public String getHostUrl() {
    return hostUrl;
  }

  public String getDeviceFactoryClass() {
    return deviceFactoryClass;
  }

  public List<G2sPlatformServiceConfig> getPlatformServices() {
    return new ArrayList<>(platformServices);
  }

  public List<HostAlgorithmConfig> getAlgorithms() {
    return new ArrayList<>(algorithms);
  }
}
