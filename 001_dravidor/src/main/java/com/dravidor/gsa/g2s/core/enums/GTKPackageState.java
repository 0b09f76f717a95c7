/*
 * Adds a GTK-specific paused value to the base package states, built as a non-original value
 * through the superclass constructor.
 */
package com.dravidor.gsa.g2s.core.enums;

import com.radblue.gsa.g2s.core.enums.PackageState;

public class GTKPackageState extends PackageState {

  public static final GTKPackageState GTK_PAUSED = new GTKPackageState("Paused (GTK)", "GTK_paused");

  private static final long serialVersionUID = 1L;

  protected GTKPackageState(final String label, final String facet) {
    super(label, facet, false);
  }
}
