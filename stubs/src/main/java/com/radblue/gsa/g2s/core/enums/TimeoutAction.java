// Stand-in for the base toolkit (not in the repo, not served): the G2S TimeoutAction enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum TimeoutAction implements GsaEnum, Displayable {
  IGNORE("Ignore", "G2S_ignore"),
  ABORT("Abort", "G2S_abort");

  private final String label;
  private final String facet;

  TimeoutAction(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static TimeoutAction getDefault() {
    return IGNORE;
  }

  public static TimeoutAction getInstance(final String facet) {
    for (final TimeoutAction value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid TimeoutAction");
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
