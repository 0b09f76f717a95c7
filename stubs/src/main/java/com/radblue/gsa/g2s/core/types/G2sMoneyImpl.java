// Stand-in for the base toolkit (not in the repo, not served): a currency and denomination pair, called members only.
package com.radblue.gsa.g2s.core.types;

import java.io.Serializable;
import java.util.Objects;

public class G2sMoneyImpl implements G2sMoney, Serializable {
  private static final long serialVersionUID = 1L;

  private final CurrencyId currencyId;
  private final G2sDenomId denomId;

  public G2sMoneyImpl(final CurrencyId currencyId, final G2sDenomId denomId) {
    this.currencyId = currencyId;
    this.denomId = denomId;
  }

  public G2sMoneyImpl(final G2sMoney money) {
    this(money.getCurrencyId(), money.getDenomId());
  }

  @Override
  public CurrencyId getCurrencyId() {
    return currencyId;
  }

  @Override
  public G2sDenomId getDenomId() {
    return denomId;
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof G2sMoney && Objects.equals(currencyId, ((G2sMoney) other).getCurrencyId())
        && Objects.equals(denomId, ((G2sMoney) other).getDenomId());
  }

  @Override
  public int hashCode() {
    return Objects.hash(currencyId, denomId);
  }

  @Override
  public String toString() {
    return currencyId + " " + denomId;
  }
}
