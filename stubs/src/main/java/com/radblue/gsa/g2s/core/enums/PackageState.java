// Stand-in for the base toolkit (not in the repo, not served): the G2S download package state values (open to vendor values), called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import uber.prime.types.Displayable;

/** Every instance registers under its facet; a vendor subclass adds its values once it is loaded. */
public class PackageState implements GsaEnum, Displayable, Serializable {
  private static final long serialVersionUID = 1L;

  private static final Map<String, PackageState> BY_FACET = new ConcurrentHashMap<>();

  public static final PackageState PENDING = new PackageState("Pending", "G2S_pending", true);
  public static final PackageState IN_USE = new PackageState("In Use", "G2S_inUse", true);
  public static final PackageState DELETE_PENDING = new PackageState("Delete Pending", "G2S_deletePending", true);
  public static final PackageState ERROR = new PackageState("Error", "G2S_error", true);

  private final String label;
  private final String facet;

  protected PackageState(final String label, final String facet, final boolean g2sValue) {
    this.label = label;
    this.facet = facet;
    BY_FACET.put(facet.toLowerCase(), this);
  }

  public static PackageState getInstance(final String facet) {
    final PackageState result = facet == null ? null : BY_FACET.get(facet.toLowerCase());
    if (result == null) {
      throw new IllegalArgumentException("Facet '" + facet + "' is not a valid PackageState");
    }
    return result;
  }

  public String getLabel() {
    return label;
  }

  @Override
  public String getFacet() {
    return facet;
  }

  @Override
  public String toNaturalString() {
    return facet;
  }

  @Override
  public String toDisplayable() {
    return facet;
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof PackageState && ((PackageState) other).facet.equalsIgnoreCase(facet);
  }

  @Override
  public int hashCode() {
    return facet.toLowerCase().hashCode();
  }

  @Override
  public String toString() {
    return facet;
  }
}
