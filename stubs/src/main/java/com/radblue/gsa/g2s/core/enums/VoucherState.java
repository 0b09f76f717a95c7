// Stand-in for the base toolkit (not in the repo, not served): the G2S VoucherState enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

/** The state of a voucher transaction (voucherLog voucherState). */
public enum VoucherState implements GsaEnum, Displayable {
  ISSUE_SENT("Issue Sent", "G2S_issueSent"),
  ISSUED("Issued", "G2S_issued"),
  REDEEM_SENT("Redeem Sent", "G2S_redeemSent"),
  COMMIT_SENT("Commit Sent", "G2S_commitSent"),
  COMMITTED("Committed", "G2S_committed");

  private final String label;
  private final String facet;

  VoucherState(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static VoucherState getDefault() {
    return ISSUE_SENT;
  }

  public static VoucherState getInstance(final String facet) {
    for (final VoucherState value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid VoucherState");
  }

  @Override
  public String getFacet() {
    return facet;
  }

  public String getLabel() {
    return label;
  }

  @Override
  public String toNaturalString() {
    return facet;
  }

  @Override
  public String toDisplayable() {
    return facet;
  }
}
