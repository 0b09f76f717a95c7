// Stand-in for the base toolkit (not in the repo, not served): the G2S VoucherAction enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

/** Whether a voucher was issued or redeemed (voucherLog voucherAction). */
public enum VoucherAction implements GsaEnum, Displayable {
  ISSUE("Issue", "G2S_issue"),
  REDEEM("Redeem", "G2S_redeem");

  private final String label;
  private final String facet;

  VoucherAction(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static VoucherAction getDefault() {
    return ISSUE;
  }

  public static VoucherAction getInstance(final String facet) {
    for (final VoucherAction value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid VoucherAction");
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
