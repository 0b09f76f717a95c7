// Stand-in for the base toolkit (not in the repo, not served): the G2S G2SCommConfigCommConfigException enumeration, called members only.
package com.radblue.gsa.g2s.core.enums;

public enum G2SCommConfigCommConfigException implements G2sCodeEnum {
  COMMAND_SUCCESSFUL(0, "Command successful"),
  INVALID_CONFIGURATION(1, "Invalid configuration");

  private final int code;
  private final String text;

  G2SCommConfigCommConfigException(final int code, final String text) {
    this.code = code;
    this.text = text;
  }

  public static G2SCommConfigCommConfigException getDefault() {
    return COMMAND_SUCCESSFUL;
  }

  public static G2SCommConfigCommConfigException getInstance(final int code) {
    return G2sCodeEnum.byCode(G2SCommConfigCommConfigException.class, code);
  }

  public static G2SCommConfigCommConfigException getInstance(final String facet) {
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
