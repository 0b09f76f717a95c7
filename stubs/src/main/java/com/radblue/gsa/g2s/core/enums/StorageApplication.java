// Stand-in for the base toolkit (not in the repo, not served): the G2S StorageApplication enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum StorageApplication implements GsaEnum, Displayable {
  GAME("Game", "GTK_game"),
  OPERATING_SYSTEM("Operating System", "GTK_os");

  private final String label;
  private final String facet;

  StorageApplication(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  public static StorageApplication getDefault() {
    return GAME;
  }

  public static StorageApplication getInstance(final String facet) {
    for (final StorageApplication value : values()) {
      if (value.facet.equalsIgnoreCase(facet)) {
        return value;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid StorageApplication");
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
