// Stand-in for the base toolkit (not in the repo, not served): the G2S IdReaderType enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum IdReaderType implements GsaEnum, Displayable {
  NONE("None", "G2S_none"),
  MAG_CARD("Mag Card", "G2S_magCard"),
  PROX_CARD("Prox Card", "G2S_proxCard"),
  SMART_CARD("Smart Card", "G2S_smartCard");

  private final String label;
  private final String facet;

  IdReaderType(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static IdReaderType getDefault() {
    return NONE;
  }

  public static IdReaderType getInstance(final String facet) {
    for (final IdReaderType value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid IdReaderType");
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
