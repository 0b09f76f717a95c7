// Stand-in for the base toolkit (not in the repo, not served): the Scope's base handpay algorithm config (the SmartHost's HandpayAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.handpay;

import com.radblue.g2s.smarthost.v1.algorithms.handpay.HandpayAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's HandpayAlgorithm as "RGS Handpay"; a vendor's configuration builder removes it by class. */
public class HandpayAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.handpay.HandpayAlgorithmConfig {

  public HandpayAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, HandpayAlgorithm.class, "RGS Handpay", "rgs-handpay", hostId);
  }
}
