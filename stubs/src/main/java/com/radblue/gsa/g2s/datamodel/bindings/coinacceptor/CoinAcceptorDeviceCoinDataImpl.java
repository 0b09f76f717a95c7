// Stand-in for the base toolkit (not in the repo, not served): a coin a coin acceptor takes, with its meters, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.coinacceptor;

import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.G2sMoney;
import com.radblue.gsa.g2s.core.types.G2sMoneyImpl;
import com.radblue.gsa.g2s.datamodel.bindings.SimpleMeter;

import java.util.LinkedHashMap;
import java.util.Map;

/** A coin of a coin acceptor: money, token flag, cashable value, whether it is accepted, and its own meters. */
public class CoinAcceptorDeviceCoinDataImpl implements CoinAcceptorDeviceCoinData {
  private final G2sMoney money;
  private final boolean token;
  private final G2sMeterValue baseCashableAmount;
  private volatile boolean coinActive;
  private final Map<String, SimpleMeter> meters = new LinkedHashMap<>();

  /** @param baseCashableAmount the value of one coin (null: the denomination) */
  public CoinAcceptorDeviceCoinDataImpl(final G2sMoney money, final boolean token, final G2sMeterValue baseCashableAmount,
      final boolean coinActive) {
    this.money = new G2sMoneyImpl(money);
    this.token = token;
    this.baseCashableAmount = baseCashableAmount == null ? G2sMeterValue.getInstance(money.getDenomId()) : baseCashableAmount;
    this.coinActive = coinActive;
  }

  @Override
  public G2sMoney getMoney() {
    return money;
  }

  @Override
  public boolean isToken() {
    return token;
  }

  @Override
  public G2sMeterValue getBaseCashableAmount() {
    return baseCashableAmount;
  }

  @Override
  public boolean isCoinActive() {
    return coinActive;
  }

  public void setCoinActive(final boolean coinActive) {
    this.coinActive = coinActive;
  }

  /** Adds a delta to a meter of this coin; the new value. */
  public SimpleMeter update(final String meterName, final long delta) {
    synchronized (meters) {
      final SimpleMeter current = meters.get(meterName);
      final SimpleMeter updated = current == null ? new SimpleMeter(meterName, delta) : current.add(delta);
      meters.put(meterName, updated);
      return updated;
    }
  }

  /** A meter of this coin (zero when never counted). */
  public G2sMeterValue getMeter(final String meterName) {
    synchronized (meters) {
      final SimpleMeter meter = meters.get(meterName);
      return meter == null ? G2sMeterValue.ZERO : meter.getValue();
    }
  }

  @Override
  public String toString() {
    return "coin(" + money + ", value=" + baseCashableAmount.format() + (token ? ", token" : "") + (coinActive ? "" : ", inactive")
        + ")";
  }
}
