/*
 * Adds the GTK vendor code and its underscore-joined facet prefix.
 */
package com.dravidor.gsa.g2s.core.types;

public interface GsaVendors extends com.radblue.gsa.g2s.core.types.GsaVendors {

  public static final String GTK = "GTK";
  public static final String GTK_PREFIX = GTK + "_";

}
