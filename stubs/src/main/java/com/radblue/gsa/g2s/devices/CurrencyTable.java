// Stand-in for the base toolkit (not in the repo, not served): what a coin or note acceptor takes, and its currency meters.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.types.CurrencyId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.G2sMoney;
import com.radblue.gsa.g2s.core.types.G2sMoneyImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.w3c.dom.Element;

import uber.prime.utils.W3CUtils;

/** The items (coins or notes) by currency and denomination; the first item of the data model replaces the defaults. */
final class CurrencyTable<T> {
  static final String IN_AMT = "G2S_currencyInAmt";
  static final String IN_CNT = "G2S_currencyInCnt";
  static final String TO_DROP_AMT = "G2S_currencyToDropAmt";
  static final String TO_DROP_CNT = "G2S_currencyToDropCnt";
  static final String TO_DISP_AMT = "G2S_currencyToDispAmt";
  static final String TO_DISP_CNT = "G2S_currencyToDispCnt";

  private final String kind;
  private final Map<G2sMoney, T> items = new LinkedHashMap<>();
  private final Map<String, G2sMeterValue> meters = new LinkedHashMap<>();
  private boolean fromDataModel;

  CurrencyTable(final String kind) {
    this.kind = kind;
  }

  synchronized void add(final G2sMoney money, final T item) {
    items.put(new G2sMoneyImpl(money), item);
  }

  /** Adds an item of the data model. */
  synchronized void addConfigured(final G2sMoney money, final T item) {
    if (!fromDataModel) {
      items.clear();
      fromDataModel = true;
    }
    add(money, item);
  }

  synchronized List<T> values() {
    return new ArrayList<>(items.values());
  }

  synchronized boolean contains(final G2sMoney money) {
    return money != null && items.containsKey(new G2sMoneyImpl(money));
  }

  /** The item of this money; IllegalArgumentException when the acceptor does not take it. */
  synchronized T get(final G2sMoney money, final String owner) {
    final T item = money == null ? null : items.get(new G2sMoneyImpl(money));
    if (item == null) {
      throw new IllegalArgumentException(owner + " does not take the " + kind + " " + money);
    }
    return item;
  }

  /** Counts an accepted amount on the currency-in meters and the destination's; the item counts each meter too. */
  synchronized void count(final long amount, final long count, final String amountMeter, final String countMeter,
      final BiConsumer<String, Long> itemMeters) {
    for (final String meter : new String[] {IN_AMT, amountMeter}) {
      meters.put(meter, getMeter(meter).addTo(G2sMeterValue.getInstance(amount)));
      itemMeters.accept(meter, amount);
    }
    for (final String meter : new String[] {IN_CNT, countMeter}) {
      meters.put(meter, getMeter(meter).addTo(G2sMeterValue.getInstance(count)));
      itemMeters.accept(meter, count);
    }
  }

  /** A currency meter (zero when never counted). */
  synchronized G2sMeterValue getMeter(final String meterName) {
    final G2sMeterValue value = meters.get(meterName);
    return value == null ? G2sMeterValue.ZERO : value;
  }

  synchronized Map<String, G2sMeterValue> getMeters() {
    return new LinkedHashMap<>(meters);
  }

  /** The money of an item element: currencyId (default USD) and denomId, which must be above 0. */
  G2sMoney readMoney(final Element element, final String owner) {
    final G2sMoney money = new G2sMoneyImpl(CurrencyId.getInstance(W3CUtils.getAttribute(element, "currencyId", "USD")),
        G2sDenomId.getInstance(W3CUtils.getAttribute(element, "denomId", 0L)));
    if (money.getDenomId().getValue() <= 0) {
      throw new IllegalArgumentException("A " + kind + " of " + owner + " needs a denomId > 0");
    }
    return money;
  }

  /** The optional baseCashableAmt of an item element, or null. */
  static G2sMeterValue readAmount(final Element element) {
    final String value = W3CUtils.getAttribute(element, "baseCashableAmt");
    return value == null ? null : G2sMeterValue.getInstance(Long.parseLong(value.trim()));
  }
}
