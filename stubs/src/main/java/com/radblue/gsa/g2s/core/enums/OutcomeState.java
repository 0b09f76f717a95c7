// Stand-in for the base toolkit (not in the repo, not served): the G2S OutcomeState enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum OutcomeState implements GsaEnum, Displayable {
  PENDING("Pending", "G2S_pending"),
  AWARDED("Awarded", "G2S_awarded"),
  COMMITTED("Committed", "G2S_committed"),
  FAILED("Failed", "G2S_failed");

  private final String label;
  private final String facet;

  OutcomeState(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static OutcomeState getDefault() {
    return PENDING;
  }

  public static OutcomeState getInstance(final String facet) {
    for (final OutcomeState value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid OutcomeState");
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
