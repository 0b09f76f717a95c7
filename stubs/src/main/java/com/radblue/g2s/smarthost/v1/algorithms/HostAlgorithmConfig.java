// Stand-in for the base toolkit (not in the repo, not served): the configuration of one host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms;

import com.radblue.g2s.smarthost.v1.egm.AlgorithmDefinition;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** Names the algorithm class that the host creates for each EGM, with this config. */
public class HostAlgorithmConfig {

  /** A config that can't be made. */
  public static class HostAlgorithmConfigException extends Exception {
    private static final long serialVersionUID = 1L;

    public HostAlgorithmConfigException(final String message, final Throwable cause) {
      super(message, cause);
    }
  }

  private final G2SSchemaVersion schemaVersion;
  private final Class<?> algorithmClass;
  private final String title;
  private final String loggerTitle;
  private final HostId hostId;

  public HostAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfigException {
    this(config.schemaVersion, config.algorithmClass, config.title, config.loggerTitle, config.hostId);
  }

  public HostAlgorithmConfig(final G2SSchemaVersion schemaVersion, final Class<?> algorithmClass, final String title,
      final String loggerTitle, final HostId hostId) {
    this.schemaVersion = schemaVersion;
    this.algorithmClass = algorithmClass;
    this.title = title;
    this.loggerTitle = loggerTitle;
    this.hostId = hostId;
  }

  public HostAlgorithmConfig(final HostId hostId, final AlgorithmDefinition definition) throws HostAlgorithmConfigException {
    this(definition.getSchemaVersion(), load(definition.getAlgorithmClassName()), definition.getTitle(),
        definition.getLoggerTitle(), hostId);
  }

  private static Class<?> load(final String className) throws HostAlgorithmConfigException {
    try {
      return Class.forName(className);
    } catch (final ClassNotFoundException e) {
      throw new HostAlgorithmConfigException("No algorithm class " + className, e);
    }
  }

  public G2SSchemaVersion getSchemaVersion() {
    return schemaVersion;
  }

  public Class<?> getAlgorithmClass() {
    return algorithmClass;
  }

  public String getTitle() {
    return title;
  }

  public String getLoggerTitle() {
    return loggerTitle;
  }

  public HostId getHostId() {
    return hostId;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + title + ", " + algorithmClass.getName() + ")";
  }
}
