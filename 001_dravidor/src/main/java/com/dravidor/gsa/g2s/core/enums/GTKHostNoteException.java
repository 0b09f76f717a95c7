package com.dravidor.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum GTKHostNoteException implements GsaEnum, Displayable {

                                              // @formatter:off
  REDEMPTION_AUTHORIZED (00,"Redemption authorized."),
  /**
   * These codes are octal literals because of the leading zero. 00 to 04 equal their decimal
   * values, but a code written 08 or 09 would not compile.
   */
  REDEMPTION_DENIED1    (01,"Redemption denied - invalid note."),
  REDEMPTION_DENIED2    (02,"Redemption denied - credit limit exceeded."),
  REDEMPTION_DENIED3    (03,"Redemption denied - game state changed."),
  REDEMPTION_DENIED4    (04,"Redemption denied - Credit Meter Mismatch"),
  REDEMPTION_DENIED99   (99,"Redemption denied - no reason given.");
                                              // @formatter:on

  private final int code;
  private final String text;

  // Unknown codes fall back to REDEMPTION_DENIED99
  public static GTKHostNoteException getInstance(final int code) {

    // This is a linear scan in declaration order, so if two constants shared a code the first one
    // would win.
    for (GTKHostNoteException e : values()) {
      if (e.code == code) {
        return e;
      }
    }

    return REDEMPTION_DENIED99;
  }

  GTKHostNoteException(final int code, final String text) {
    this.code = code;
    this.text = text;
  }

  public int getCode() {
    return this.code;
  }

  /**
   * Provide the GSA Facet for this enum instance. Facets are the 'data-type' value by which this value can be identified for data-modelling.
   *
   * @return the numeric code of this instance as a String
   */
  @Override
  public String getFacet() {
    // The facet is the plain decimal code with no padding, so REDEMPTION_AUTHORIZED gives "0", not
    // "00".
    return "" + this.code;
  }

  public String getText() {
    return this.text;
  }

  /**
   * This is true only for REDEMPTION_AUTHORIZED, the sole constant with code 0.
   */
  public boolean isZero() {
    return this.code == 0;
  }

  /**
   * Return a string representation suitable for JUnit tests and output that may be sent to users. The following format is used:
   *
   * <pre>
   * &lt;some display text understandable to humans - and perhaps humans only&gt; &lt;space&gt; [&lt;G2S value&gt;]
   * </pre>
   *
   * @return a string representation suitable for Junit tests and output that may be sent to users
   */
  @Override
  public String toDisplayable() {
    // Example: "Redemption authorized. [0]". toString produces the same text.
    return this.text + " [" + this.code + "]";
  }

  /**
   * Return the natural String representation of this enumeration.
   *
   * @return the natural String representation of this enumeration.
   */
  @Override
  public String toNaturalString() {
    return "" + this.code;
  }

  @Override
  public String toString() {
    return this.text + " [" + this.code + "]";
  }
}
