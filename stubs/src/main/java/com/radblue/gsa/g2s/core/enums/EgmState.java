// Stand-in for the base toolkit (not in the repo, not served): the G2S EgmState enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum EgmState implements GsaEnum, Displayable {
  ENABLED("Enabled", "G2S_enabled"),
  OPERATOR_MODE("Operator Mode", "G2S_operatorMode"),
  AUDIT_MODE("Audit Mode", "G2S_auditMode"),
  OPERATOR_DISABLED("Operator Disabled", "G2S_operatorDisabled"),
  OPERATOR_LOCKED("Operator Locked", "G2S_operatorLocked"),
  TRANSPORT_DISABLED("Transport Disabled", "G2S_transportDisabled"),
  HOST_DISABLED("Host Disabled", "G2S_hostDisabled"),
  EGM_DISABLED("Egm Disabled", "G2S_egmDisabled"),
  EGM_LOCKED("Egm Locked", "G2S_egmLocked"),
  HOST_LOCKED("Host Locked", "G2S_hostLocked");

  private final String label;
  private final String facet;

  EgmState(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static EgmState getDefault() {
    return ENABLED;
  }

  public static EgmState getInstance(final String facet) {
    for (final EgmState value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid EgmState");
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
