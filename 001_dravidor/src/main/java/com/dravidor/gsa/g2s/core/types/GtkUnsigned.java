/*
 * Holds the bounds of an unsigned 32-bit value, 0 to 4294967295.
 */
package com.dravidor.gsa.g2s.core.types;

public final class GtkUnsigned {

  public static final long MAX_VALUE = 4294967295L;
  public static final long MIN_VALUE = 0L;

  private GtkUnsigned() {
  }
}
