// Stand-in for the base toolkit (not in the repo, not served): the Scope's base option config algorithm config (the SmartHost's OptionConfigAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.optionconfig;

import com.radblue.g2s.smarthost.v1.algorithms.optionconfig.OptionConfigAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's OptionConfigAlgorithm as "RGS Option Config"; a vendor's configuration builder removes it by class. */
public class OptionConfigAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.optionconfig.OptionConfigAlgorithmConfig {

  public OptionConfigAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, OptionConfigAlgorithm.class, "RGS Option Config", "rgs-option-config", hostId);
  }
}
