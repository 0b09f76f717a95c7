// Stand-in for the base toolkit (not in the repo, not served): the G2S PackageActivityType enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum PackageActivityType implements GsaEnum, Displayable {
  ADD("Add", "G2S_add"),
  CREATE("Create", "G2S_create"),
  UPLOAD("Upload", "G2S_upload"),
  DELETE("Delete", "G2S_delete");

  private final String label;
  private final String facet;

  PackageActivityType(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static PackageActivityType getDefault() {
    return ADD;
  }

  public static PackageActivityType getInstance(final String facet) {
    for (final PackageActivityType value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid PackageActivityType");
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
