// Stand-in for the base toolkit (not in the repo, not served): the G2S G2SVoucherEgmException enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

public enum G2SVoucherEgmException implements G2sCodeEnum {
  TRANSFER_SUCCESSFUL(0, "Transfer successful"),
  TRANSFER_FAILED(1, "Transfer failed");

  private final int code;
  private final String text;

  G2SVoucherEgmException(final int code, final String text) {
    this.code = code;
    this.text = text;
  }

  public static G2SVoucherEgmException getDefault() {
    return TRANSFER_SUCCESSFUL;
  }

  public static G2SVoucherEgmException getInstance(final int code) {
    return G2sCodeEnum.byCode(G2SVoucherEgmException.class, code);
  }

  public static G2SVoucherEgmException getInstance(final String facet) {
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
