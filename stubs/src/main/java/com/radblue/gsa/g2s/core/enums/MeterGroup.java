// Stand-in for the base toolkit (not in the repo, not served): the G2S MeterGroup enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum MeterGroup implements GsaEnum, Displayable {
  CURRENCY("Currency", "G2S_currency"),
  DEVICE("Device", "G2S_device"),
  GAME("Game", "G2S_game"),
  WAGER("Wager", "G2S_wager");

  private final String label;
  private final String facet;

  MeterGroup(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static MeterGroup getDefault() {
    return CURRENCY;
  }

  public static MeterGroup getInstance(final String facet) {
    for (final MeterGroup value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid MeterGroup");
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
