// Stand-in for the base toolkit (not in the repo, not served): the G2S G2sChangeStatus enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum G2sChangeStatus implements GsaEnum, Displayable {
  PENDING("Pending", "G2S_pending"),
  AUTHORIZED("Authorized", "G2S_authorized"),
  APPLIED("Applied", "G2S_applied"),
  CANCELLED("Cancelled", "G2S_cancelled"),
  ERROR("Error", "G2S_error");

  private final String label;
  private final String facet;

  G2sChangeStatus(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static G2sChangeStatus getDefault() {
    return PENDING;
  }

  public static G2sChangeStatus getInstance(final String facet) {
    for (final G2sChangeStatus value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid G2sChangeStatus");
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

  /** True for a status that no later step changes. */
  public boolean isTerminal() {
    return this == APPLIED || this == CANCELLED || this == ERROR;
  }
}
