// Stand-in for the base toolkit (not in the repo, not served): the G2S ComboSelected enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum ComboSelected implements GsaEnum, Displayable {
  NOT_SUPPORTED("Not Supported", "G2S_notSupported"),
  SELECTED("Selected", "G2S_selected"),
  NOT_SELECTED("Not Selected", "G2S_notSelected");

  private final String label;
  private final String facet;

  ComboSelected(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static ComboSelected getDefault() {
    return NOT_SUPPORTED;
  }

  public static ComboSelected getInstance(final String facet) {
    for (final ComboSelected value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid ComboSelected");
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
