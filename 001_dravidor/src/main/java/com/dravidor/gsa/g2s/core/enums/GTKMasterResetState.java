package com.dravidor.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import java.util.ArrayList;
import java.util.List;

import uber.prime.types.Displayable;

public enum GTKMasterResetState implements Displayable, GsaEnum {

                                 // @formatter:off
  ABORTED    ("Aborted",        "GTK_aborted"), 
  AUTHORIZED ("Authorized",     "GTK_authorized"), 
  PENDING    ("Pending",        "GTK_pending");
                                 // @formatter:on

  private final String facet;
  private final String label;

  public static GTKMasterResetState getDefault() {
    return PENDING;
  }

  public static List<String> getFacets() {
    // A new mutable list is built on every call, in declaration order: ABORTED, AUTHORIZED,
    // PENDING.
    List<String> result = new ArrayList<>();
    for (GTKMasterResetState enumValue : values()) {
      result.add(enumValue.getFacet());
    }
    return result;
  }

  public static GTKMasterResetState getInstance(final String facet) {
    for (GTKMasterResetState enumValue : values()) {
      // Matching ignores case, so "gtk_pending" resolves to PENDING. A null or unknown facet
      // throws rather than falling back to getDefault().
      if (enumValue.getFacet().equalsIgnoreCase(facet)) {
        return enumValue;
      }
    }
    throw new IllegalArgumentException("Facet '" + facet + "' is not a valid GTKMasterResetState");
  }

  public static GTKMasterResetState getInstanceByLabel(final String label) {
    for (GTKMasterResetState enumValue : values()) {
      // Same rule for labels: "pending" matches PENDING, and anything else, null included, throws.
      if (enumValue.getLabel().equalsIgnoreCase(label)) {
        return enumValue;
      }
    }
    throw new IllegalArgumentException("Label '" + label + "' is not a valid GTKMasterResetState");
  }

  GTKMasterResetState(final String label, final String facet) {
    this.label = label;
    this.facet = facet;
  }

  @Override
  public String getFacet() {
    return this.facet;
  }

  public String getLabel() {
    return this.label;
  }

  /**
   * Return a string representation suitable for JUnit tests and output that may be sent to users.
   *
   * @return the facet of this instance
   */
  @Override
  public String toDisplayable() {
    // This shows the facet, not the label, so PENDING displays as "GTK_pending".
    return this.facet;
  }

  /**
   * Return the natural String representation of this enumeration.
   *
   * @return the natural String representation of this enumeration.
   */
  @Override
  public String toNaturalString() {
    return this.facet;
  }

}
