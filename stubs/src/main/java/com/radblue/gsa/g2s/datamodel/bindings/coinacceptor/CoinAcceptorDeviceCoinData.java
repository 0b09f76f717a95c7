// Stand-in for the base toolkit (not in the repo, not served): a coin a coin acceptor accepts, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.coinacceptor;

import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.G2sMoney;

/** A coin: its currency and denomination, whether it is a token, and the cashable amount it is worth. */
public interface CoinAcceptorDeviceCoinData {
  G2sMoney getMoney();

  boolean isToken();

  G2sMeterValue getBaseCashableAmount();

  /** Whether the coin acceptor accepts this coin. */
  boolean isCoinActive();
}
