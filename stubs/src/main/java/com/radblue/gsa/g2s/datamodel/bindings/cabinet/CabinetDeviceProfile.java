// Stand-in for the base toolkit (not in the repo, not served): the cabinet profile values an EGM enforces, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.cabinet;

import com.radblue.gsa.g2s.core.types.G2sMeterValue;

/** The cabinet's limits: maxCreditMeter (millicents) caps the credit meter when money comes in. */
public class CabinetDeviceProfile {
  /** No limit unless configured. */
  public static final G2sMeterValue DEFAULT_MAX_CREDIT_METER = G2sMeterValue.MAX_VALUE;

  private volatile G2sMeterValue maxCreditMeter = DEFAULT_MAX_CREDIT_METER;

  public G2sMeterValue getMaxCreditMeter() {
    return maxCreditMeter;
  }

  public void setMaxCreditMeter(final G2sMeterValue maxCreditMeter) {
    if (maxCreditMeter == null || maxCreditMeter.isInvalid()) {
      throw new IllegalArgumentException("Invalid maxCreditMeter " + maxCreditMeter);
    }
    this.maxCreditMeter = maxCreditMeter;
  }

  @Override
  public String toString() {
    return "CabinetDeviceProfile(maxCreditMeter=" + maxCreditMeter + ")";
  }
}
