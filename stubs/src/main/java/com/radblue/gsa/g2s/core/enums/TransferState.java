// Stand-in for the base toolkit (not in the repo, not served): the G2S download transfer state values (open to vendor values), called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import uber.prime.types.Displayable;

/** Every instance registers under its facet; a vendor subclass adds its values once it is loaded. */
public class TransferState implements GsaEnum, Displayable, Serializable {
  private static final long serialVersionUID = 1L;

  private static final Map<String, TransferState> BY_FACET = new ConcurrentHashMap<>();

  public static final TransferState PENDING = new TransferState("Pending", "G2S_pending");
  public static final TransferState IN_PROGRESS = new TransferState("In Progress", "G2S_inProgress");
  public static final TransferState COMPLETED = new TransferState("Completed", "G2S_completed");
  public static final TransferState ERROR = new TransferState("Error", "G2S_error");

  private final String label;
  private final String facet;

  protected TransferState(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
    BY_FACET.put(facet.toLowerCase(), this);
  }

  public static TransferState getInstance(final String facet) {
    final TransferState result = facet == null ? null : BY_FACET.get(facet.toLowerCase());
    if (result == null) {
      throw new IllegalArgumentException("Facet '" + facet + "' is not a valid TransferState");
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
    return other instanceof TransferState && ((TransferState) other).facet.equalsIgnoreCase(facet);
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
