// Stand-in for the base toolkit (not in the repo, not served): the G2S HostAction enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum HostAction implements GsaEnum, Displayable {
  EGM_ACTION("Egm Action", "G2S_egmAction"),
  REDEEM("Redeem", "G2S_redeem"),
  REJECT("Reject", "G2S_reject");

  private final String label;
  private final String facet;

  HostAction(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static HostAction getDefault() {
    return EGM_ACTION;
  }

  public static HostAction getInstance(final String facet) {
    for (final HostAction value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid HostAction");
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
