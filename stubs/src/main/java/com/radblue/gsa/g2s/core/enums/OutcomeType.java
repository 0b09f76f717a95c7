// Stand-in for the base toolkit (not in the repo, not served): the G2S OutcomeType enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum OutcomeType implements GsaEnum, Displayable {
  STANDARD("Standard", "G2S_standard"),
  BONUS("Bonus", "G2S_bonus"),
  PROGRESSIVE("Progressive", "G2S_progressive");

  private final String label;
  private final String facet;

  OutcomeType(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static OutcomeType getDefault() {
    return STANDARD;
  }

  public static OutcomeType getInstance(final String facet) {
    for (final OutcomeType value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid OutcomeType");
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
