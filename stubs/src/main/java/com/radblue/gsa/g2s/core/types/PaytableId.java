// Stand-in for the base toolkit (not in the repo, not served): a G2S pay table identifier, called members only.
package com.radblue.gsa.g2s.core.types;

public final class PaytableId extends G2sTextValue<PaytableId> {
  private static final long serialVersionUID = 1L;

  public static final PaytableId G2S_NONE = new PaytableId("G2S_none");

  private PaytableId(final String value) {
    super(value);
  }

  public static PaytableId getInstance(final String value) {
    return new PaytableId(value);
  }
}
