// Stand-in for the base toolkit (not in the repo, not served): the G2S download package state values (open to vendor values), called members only.
package com.radblue.gsa.g2s.core.enums;

public class PackageState extends G2sOpenFacetValue {
  private static final long serialVersionUID = 1L;

  public static final PackageState PENDING = new PackageState("Pending", "G2S_pending", true);
  public static final PackageState IN_USE = new PackageState("In Use", "G2S_inUse", true);
  public static final PackageState DELETE_PENDING = new PackageState("Delete Pending", "G2S_deletePending", true);
  public static final PackageState ERROR = new PackageState("Error", "G2S_error", true);

  protected PackageState(final String label, final String facet, final boolean g2sValue) {
    super(PackageState.class, label, facet);
  }

  public static PackageState getInstance(final String facet) {
    return lookup(PackageState.class, facet);
  }
}
