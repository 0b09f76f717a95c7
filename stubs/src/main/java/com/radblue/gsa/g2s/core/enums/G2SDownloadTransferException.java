// Stand-in for the base toolkit (not in the repo, not served): the G2S G2SDownloadTransferException enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

public enum G2SDownloadTransferException implements G2sCodeEnum {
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
    return G2sCodeEnum.byCode(G2SDownloadTransferException.class, code);
  }

  public static G2SDownloadTransferException getInstance(final String facet) {
    return getInstance(Integer.parseInt(facet.trim()));
  }

  @Override
  public int getCode() {
    return code;
  }

  @Override
  public String getText() {
    return text;
  }
}
