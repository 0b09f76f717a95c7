// Stand-in for the base toolkit (not in the repo, not served): the G2S ApplyCondition enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum ApplyCondition implements GsaEnum, Displayable {
  IMMEDIATE("Immediate", "G2S_immediate"),
  DISABLE("Disable", "G2S_disable"),
  EGM_ACTION("Egm Action", "G2S_egmAction"),
  CANCEL("Cancel", "G2S_cancel");

  private final String label;
  private final String facet;

  ApplyCondition(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static ApplyCondition getDefault() {
    return IMMEDIATE;
  }

  public static ApplyCondition getInstance(final String facet) {
    for (final ApplyCondition value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid ApplyCondition");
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

  /** The constant itself (for switch statements over the condition). */
  public ApplyCondition getEnumValue() {
    return this;
  }
}
