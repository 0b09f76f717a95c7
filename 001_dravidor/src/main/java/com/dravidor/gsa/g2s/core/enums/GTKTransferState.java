/*
 * Adds GTK paused and resumed values to the base transfer states, each created once as a static
 * constant through the superclass constructor.
 */
package com.dravidor.gsa.g2s.core.enums;

import com.radblue.gsa.g2s.core.enums.TransferState;

public class GTKTransferState extends TransferState {

  public static final TransferState GTK_PAUSED = new GTKTransferState("Paused (GTK)", "GTK_paused");
  public static final TransferState GTK_RESUMED = new GTKTransferState("Resumed (GTK)", "GTK_resumed");

  private static final long serialVersionUID = 1L;

  GTKTransferState(final String label, final String facet) {
    super(label, facet);
  }

}
