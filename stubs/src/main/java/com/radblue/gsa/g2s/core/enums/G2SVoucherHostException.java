// Stand-in for the base toolkit (not in the repo, not served): the G2S G2SVoucherHostException enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

/** A G2S exception code; its facet is the code as text. */
public enum G2SVoucherHostException implements GsaEnum, Displayable {
  REDEMPTION_AUTHORIZED(0, "Redemption authorized"),
  REDEMPTION_DENIED(1, "Redemption denied");

  private final int code;
  private final String text;

  G2SVoucherHostException(final int code, final String text) {
    this.code = code;
    this.text = text;
  }

  public static G2SVoucherHostException getDefault() {
    return REDEMPTION_AUTHORIZED;
  }

  public static G2SVoucherHostException getInstance(final int code) {
    for (final G2SVoucherHostException value : values()) {
      if (value.code == code) {
        return value;
      }
    }
    throw new IllegalArgumentException("Code " + code + " is not a valid G2SVoucherHostException");
  }

  public static G2SVoucherHostException getInstance(final String facet) {
    return getInstance(Integer.parseInt(facet.trim()));
  }

  public int getCode() {
    return code;
  }

  public String getText() {
    return text;
  }

  public boolean isZero() {
    return code == 0;
  }

  @Override
  public String getFacet() {
    return Integer.toString(code);
  }

  @Override
  public String toNaturalString() {
    return getFacet();
  }

  @Override
  public String toDisplayable() {
    return text + " [" + code + "]";
  }
}
