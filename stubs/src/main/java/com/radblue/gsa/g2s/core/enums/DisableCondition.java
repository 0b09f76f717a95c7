// Stand-in for the base toolkit (not in the repo, not served): the G2S DisableCondition enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum DisableCondition implements GsaEnum, Displayable {
  NONE("None", "G2S_none"),
  IDLE("Idle", "G2S_idle"),
  ZERO_CREDITS("Zero Credits", "G2S_zeroCredits"),
  IMMEDIATE("Immediate", "G2S_immediate"),
  /** A vendor-defined condition (a facet outside the G2S set). */
  VENDOR_EXTENSION("Vendor Extension", "G2S_vendorExtension");

  private final String label;
  private final String facet;

  DisableCondition(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static DisableCondition getDefault() {
    return NONE;
  }

  public static DisableCondition getInstance(final String facet) {
    for (final DisableCondition value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid DisableCondition");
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
  public DisableCondition getEnumValue() {
    return this;
  }
}
