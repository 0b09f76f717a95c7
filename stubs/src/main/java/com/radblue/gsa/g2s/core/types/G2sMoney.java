// Stand-in for the base toolkit (not in the repo, not served): an amount's currency and denomination, called members only.
package com.radblue.gsa.g2s.core.types;

public interface G2sMoney {
  CurrencyId getCurrencyId();

  G2sDenomId getDenomId();
}
