// Stand-in for the base toolkit (not in the repo, not served): the G2S VoucherEgmAction enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

/** What the EGM did with a voucher (egmAction of issueVoucher/commitVoucher and voucherLog). */
public enum VoucherEgmAction implements GsaEnum, Displayable {
  ISSUED("Issued", "G2S_issued"),
  REDEEMED("Redeemed", "G2S_redeemed"),
  REJECTED("Rejected", "G2S_rejected");

  private final String label;
  private final String facet;

  VoucherEgmAction(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static VoucherEgmAction getDefault() {
    return ISSUED;
  }

  public static VoucherEgmAction getInstance(final String facet) {
    for (final VoucherEgmAction value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid VoucherEgmAction");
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
