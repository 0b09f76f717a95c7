// Stand-in for the base toolkit (not in the repo, not served): the G2S VoucherSource enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum VoucherSource implements GsaEnum, Displayable {
  EGM_ISSUED("Egm Issued", "G2S_egmIssued"),
  HOST_ISSUED("Host Issued", "G2S_hostIssued");

  private final String label;
  private final String facet;

  VoucherSource(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static VoucherSource getDefault() {
    return EGM_ISSUED;
  }

  public static VoucherSource getInstance(final String facet) {
    for (final VoucherSource value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid VoucherSource");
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
