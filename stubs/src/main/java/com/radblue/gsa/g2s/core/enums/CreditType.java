// Stand-in for the base toolkit (not in the repo, not served): the G2S CreditType enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum CreditType implements GsaEnum, Displayable {
  CASHABLE("Cashable", "G2S_cashable"),
  PROMO("Promo", "G2S_promo"),
  NON_CASHABLE("Non Cashable", "G2S_nonCash");

  private final String label;
  private final String facet;

  CreditType(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static CreditType getDefault() {
    return CASHABLE;
  }

  public static CreditType getInstance(final String facet) {
    for (final CreditType value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid CreditType");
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
