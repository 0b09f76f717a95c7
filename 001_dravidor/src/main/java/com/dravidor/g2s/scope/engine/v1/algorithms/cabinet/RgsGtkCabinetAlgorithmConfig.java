/*
 * Configuration for the RGS GTK cabinet algorithm. One constructor fills in the algorithm class,
 * display title and logger name for a schema and host, and the other rebuilds from a generic
 * HostAlgorithmConfig and may throw its config exception.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.cabinet;

import com.dravidor.g2s.smarthost.algorithms.cabinet.GtkCabinetAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class RgsGtkCabinetAlgorithmConfig extends GtkCabinetAlgorithmConfig
{
  public RgsGtkCabinetAlgorithmConfig(final G2SSchemaVersion schema, final HostId hostId)
  {
    super(schema, RgsGtkCabinetAlgorithm.class, "RGS GTK Cabinet", "gtk-cabinet", hostId);
  }

  public RgsGtkCabinetAlgorithmConfig(final HostAlgorithmConfig config)
          throws HostAlgorithmConfig.HostAlgorithmConfigException
  {
    super(config);
  }
}
