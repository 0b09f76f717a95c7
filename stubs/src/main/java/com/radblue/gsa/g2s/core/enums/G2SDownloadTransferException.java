// Stand-in for the base toolkit (not in the repo, not served): the G2S G2SDownloadTransferException enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

/** A G2S exception code; its facet is the code as text. */
public enum G2SDownloadTransferException implements GsaEnum, Displayable {
  NO_EXCEPTIONS(0, "No exceptions"),
  TRANSFER_FAILED(1, "Transfer failed");

  private final int code;
  private final String text;

  G2SDownloadTransferException(final int code, final String text) {
    this.code = code;
    this.text = text;
  }

  public static G2SDownloadTransferException getDefault() {
    return NO_EXCEPTIONS;
  }

  public static G2SDownloadTransferException getInstance(final int code) {
    for (final G2SDownloadTransferException value : values()) {
      if (value.code == code) {
        return value;
      }
    }
    throw new IllegalArgumentException("Code " + code + " is not a valid G2SDownloadTransferException");
  }

  public static G2SDownloadTransferException getInstance(final String facet) {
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
