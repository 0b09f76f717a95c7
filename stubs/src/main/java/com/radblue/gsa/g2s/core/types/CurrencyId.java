// Stand-in for the base toolkit (not in the repo, not served): an ISO currency code, called members only.
package com.radblue.gsa.g2s.core.types;

public final class CurrencyId extends G2sTextValue<CurrencyId> {
  private static final long serialVersionUID = 1L;

  public static final CurrencyId USD = new CurrencyId("USD");

  private CurrencyId(final String value) {
    super(value);
  }

  public static CurrencyId getInstance(final String value) {
    return new CurrencyId(value);
  }
}
