// Stand-in for the base toolkit (not in the repo, not served): the G2S OutcomeReference enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum OutcomeReference implements GsaEnum, Displayable {
  DIRECT("Direct", "G2S_direct"),
  LOOKUP("Lookup", "G2S_lookup");

  private final String label;
  private final String facet;

  OutcomeReference(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static OutcomeReference getDefault() {
    return DIRECT;
  }

  public static OutcomeReference getInstance(final String facet) {
    for (final OutcomeReference value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid OutcomeReference");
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
