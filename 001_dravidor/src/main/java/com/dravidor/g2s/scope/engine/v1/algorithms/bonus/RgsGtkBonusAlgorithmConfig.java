/*
 * Describes the RGS GTK bonus algorithm to the host. The public short constructor supplies the
 * fixed class, title and logger name, and the copy constructor rebuilds from a generic
 * HostAlgorithmConfig and can throw its config exception. The protected constructor lets
 * subclasses pass their own class and names.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.bonus;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.bonus.BonusAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.bonus.BonusAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class RgsGtkBonusAlgorithmConfig extends BonusAlgorithmConfig
{
  public RgsGtkBonusAlgorithmConfig(final G2SSchemaVersion schema, final HostId hostId)
  {
    this(schema, RgsGtkBonusAlgorithm.class, "RGS GTK Bonus", "gtk-bonus", hostId);
  }

  public RgsGtkBonusAlgorithmConfig(final HostAlgorithmConfig config)
          throws HostAlgorithmConfig.HostAlgorithmConfigException
  {
    super(config);
  }

  protected RgsGtkBonusAlgorithmConfig(final G2SSchemaVersion schema, final Class<? extends BonusAlgorithm> algClass, final String title, final String loggerTitle, final HostId hostId)
  {
    // The raw Class cast drops the generic bound so the wildcard type fits the superclass
    // parameter, which the compiler accepts with an unchecked warning.
    super(schema, (Class) algClass, title, loggerTitle, hostId);
  }
}
