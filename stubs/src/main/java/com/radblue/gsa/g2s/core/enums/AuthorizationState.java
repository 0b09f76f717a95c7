// Stand-in for the base toolkit (not in the repo, not served): the G2S AuthorizationState enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum AuthorizationState implements GsaEnum, Displayable {
  PENDING("Pending", "G2S_pending"),
  AUTHORIZED("Authorized", "G2S_authorized"),
  TIMEOUT("Timeout", "G2S_timeout");

  private final String label;
  private final String facet;

  AuthorizationState(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static AuthorizationState getDefault() {
    return PENDING;
  }

  public static AuthorizationState getInstance(final String facet) {
    for (final AuthorizationState value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid AuthorizationState");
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
