// Stand-in for the base toolkit (not in the repo, not served): the G2S SecurityLevel enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum SecurityLevel implements GsaEnum, Displayable {
  GUEST("Guest", "G2S_guest"),
  OPERATOR("Operator", "G2S_operator"),
  ADMIN("Admin", "G2S_administrator");

  private final String label;
  private final String facet;

  SecurityLevel(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static SecurityLevel getDefault() {
    return GUEST;
  }

  public static SecurityLevel getInstance(final String facet) {
    for (final SecurityLevel value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid SecurityLevel");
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
