/*
 * Configuration for the RGS GTK central algorithm. The short constructor delegates to the
 * protected one with the fixed class, display title and logger name, and the copy constructor
 * rebuilds from a generic HostAlgorithmConfig and may throw its config exception.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.central;

import com.dravidor.g2s.smarthost.algorithms.central.GtkCentralAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.central.CentralAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class RgsGtkCentralAlgorithmConfig extends GtkCentralAlgorithmConfig
{
  public RgsGtkCentralAlgorithmConfig(final G2SSchemaVersion schema, final HostId hostId)
  {
    // Casting through raw Class lets the class literal be typed as Class<? extends
    // CentralAlgorithm>, which the compiler accepts with an unchecked warning.
    this(schema, (Class<? extends CentralAlgorithm>) (Class) RgsGtkCentralAlgorithm.class, "RGS GTK Central", "gtk-central", hostId);
  }

  public RgsGtkCentralAlgorithmConfig(final HostAlgorithmConfig config)
          throws HostAlgorithmConfig.HostAlgorithmConfigException
  {
    super(config);
  }

  protected RgsGtkCentralAlgorithmConfig(final G2SSchemaVersion schema, final Class<? extends CentralAlgorithm> algClass, final String title, final String loggerTitle, final HostId hostId)
  {
    // The raw cast here drops the wildcard bound again so the value fits the superclass
    // constructor's parameter.
    super(schema, (Class) algClass, title, loggerTitle, hostId);
  }
}
