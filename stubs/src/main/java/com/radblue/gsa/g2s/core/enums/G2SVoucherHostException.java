// Stand-in for the base toolkit (not in the repo, not served): the G2S G2SVoucherHostException enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

public enum G2SVoucherHostException implements G2sCodeEnum {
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
    return G2sCodeEnum.byCode(G2SVoucherHostException.class, code);
  }

  public static G2SVoucherHostException getInstance(final String facet) {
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
