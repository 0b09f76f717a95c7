// Stand-in for the base toolkit (not in the repo, not served): the Scope's base voucher algorithm config (the SmartHost's VoucherAlgorithm), called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.voucher;

import com.radblue.g2s.smarthost.v1.algorithms.voucherserver.VoucherAlgorithm;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/** The base Scope runs the SmartHost's VoucherAlgorithm as "RGS Voucher"; a vendor's configuration builder removes it by class. */
public class VoucherAlgorithmConfig extends com.radblue.g2s.smarthost.v1.algorithms.voucherserver.VoucherAlgorithmConfig {

  public VoucherAlgorithmConfig(final G2SSchemaVersion schemaVersion, final HostId hostId) {
    super(schemaVersion, VoucherAlgorithm.class, "RGS Voucher", "rgs-voucher", hostId);
  }
}
