// Stand-in for the base toolkit (not in the repo, not served): the G2S coin acceptor device, called members only.
package com.radblue.gsa.g2s.devices;

import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.CurrencyId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.G2sMoney;
import com.radblue.gsa.g2s.core.types.G2sMoneyImpl;
import com.radblue.gsa.g2s.core.types.Host;
import com.radblue.gsa.g2s.datamodel.bindings.coinacceptor.CoinAcceptorDeviceCoinData;
import com.radblue.gsa.g2s.datamodel.bindings.coinacceptor.CoinAcceptorDeviceCoinDataImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import uber.prime.logger.ModernLogger;
import uber.prime.types.UberStringBuilder;
import uber.prime.utils.W3CUtils;

/**
 * The G2S coin acceptor device. It reports the class events G2S_CAE001..006 (status payload) and G2S_CAE105, G2S_CAE106, G2S_CAE109.
 * It takes the coins of its data-model element ({@code <edm:coin currencyId denomId baseCashableAmt token coinActive/>},
 * amounts in millicents), by default the USD 5, 10, 25 and 100 cent coins, and keeps the currency meters
 * (G2S_currencyInAmt/Cnt, G2S_currencyToDropAmt/Cnt, and G2S_currencyToDispAmt/Cnt for coins sent to the hopper).
 */
public class CoinAcceptorDevice extends AbstractDevice {

  /** An event definition of the CoinAcceptor class. */
  public static class CoinAcceptorDeviceEvent extends DeviceEventDefinition {
    public CoinAcceptorDeviceEvent(final String eventCode) {
      this(eventCode, PAYLOAD_NONE);
    }

    public CoinAcceptorDeviceEvent(final String eventCode, final Payload[] ownerPayloads) {
      this(eventCode, ownerPayloads, METER_REFERENCES_NONE);
    }

    public CoinAcceptorDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences) {
      this(eventCode, ownerPayloads, meterReferences, ASSOCIATED_DEVICES_NONE);
    }

    public CoinAcceptorDeviceEvent(final String eventCode, final Payload[] ownerPayloads, final MeterReference[] meterReferences,
        final AssociatedDevice[] associatedDevices) {
      super(DeviceClass.COIN_ACCEPTOR, eventCode, ownerPayloads, meterReferences, associatedDevices);
    }
  }

  public CoinAcceptorDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final DeviceId deviceId, final Host host) {
    super(schemaVersion, logger, DeviceClass.COIN_ACCEPTOR, deviceId, host, EventCodes.code(DeviceClass.COIN_ACCEPTOR, 3));
    addStandardEvents();
    for (final long denom : new long[] { 5000L, 10000L, 25000L, 100000L }) {
      addCoin(new CoinAcceptorDeviceCoinDataImpl(new G2sMoneyImpl(CurrencyId.USD, G2sDenomId.getInstance(denom)), false, null, true));
    }
  }

  /** A device with the id of its data-model element; {@link #configure} reads the rest. */
  public CoinAcceptorDevice(final G2SSchemaVersion schemaVersion, final ModernLogger logger, final Host host, final Element element) {
    this(schemaVersion, logger, getDeviceId(element), host);
  }

  private void addStandardEvents() {
    for (final String code : EventCodes.codes(DeviceClass.COIN_ACCEPTOR, 6)) {
      addEvent(new CoinAcceptorDeviceEvent(code, DeviceEventDefinition.PAYLOAD_STATUS));
    }
    addEvent(new CoinAcceptorDeviceEvent("G2S_CAE105", DeviceEventDefinition.PAYLOAD_METERS));
    addEvent(new CoinAcceptorDeviceEvent("G2S_CAE106", DeviceEventDefinition.PAYLOAD_METERS));
    addEvent(new CoinAcceptorDeviceEvent("G2S_CAE109", DeviceEventDefinition.PAYLOAD_METERS));
  }

  // ---------------------------------------------------------------- coins and meters

  public static final String METER_CURRENCY_IN_AMT = CurrencyTable.IN_AMT;
  public static final String METER_CURRENCY_IN_CNT = CurrencyTable.IN_CNT;
  public static final String METER_CURRENCY_TO_DROP_AMT = CurrencyTable.TO_DROP_AMT;
  public static final String METER_CURRENCY_TO_DROP_CNT = CurrencyTable.TO_DROP_CNT;
  public static final String METER_CURRENCY_TO_DISP_AMT = CurrencyTable.TO_DISP_AMT;
  public static final String METER_CURRENCY_TO_DISP_CNT = CurrencyTable.TO_DISP_CNT;

  private final CurrencyTable<CoinAcceptorDeviceCoinDataImpl> coins = new CurrencyTable<>("coin");

  /** Adds (or replaces) a coin the acceptor takes. */
  public void addCoin(final CoinAcceptorDeviceCoinDataImpl coin) {
    coins.add(coin.getMoney(), coin);
  }

  public List<CoinAcceptorDeviceCoinData> getCoins() {
    return new ArrayList<>(coins.values());
  }

  /** True when the acceptor knows this coin (active or not). */
  public boolean isValidCoin(final G2sMoney money) {
    return coins.contains(money);
  }

  /** The coin of this currency and denomination; IllegalArgumentException when the acceptor does not know it. */
  public CoinAcceptorDeviceCoinData getCoin(final G2sMoney money) {
    return coins.get(money, toDisplayable());
  }

  /** Counts coins accepted and sent to the hopper (the dispense meters). */
  public void updateCoinToHopper(final G2sMoney money, final int count) {
    updateCoins(money, count, METER_CURRENCY_TO_DISP_AMT, METER_CURRENCY_TO_DISP_CNT);
  }

  /** Counts coins accepted and sent to the drop. */
  public void updateCoinToDrop(final G2sMoney money, final int count) {
    updateCoins(money, count, METER_CURRENCY_TO_DROP_AMT, METER_CURRENCY_TO_DROP_CNT);
  }

  private void updateCoins(final G2sMoney money, final int count, final String amountMeter, final String countMeter) {
    final CoinAcceptorDeviceCoinDataImpl coin = coins.get(money, toDisplayable());
    coins.count(coin.getBaseCashableAmount().getValue() * count, count, amountMeter, countMeter, coin::update);
  }

  /** A currency meter of the device (zero when never counted). */
  public G2sMeterValue getMeter(final String meterName) {
    return coins.getMeter(meterName);
  }

  public Map<String, G2sMeterValue> getMeters() {
    return coins.getMeters();
  }

  /** Reads {@code coin} children; the first one replaces the default coins. */
  @Override
  protected boolean configureChild(final Element child) {
    if (!"coin".equals(localName(child))) {
      return super.configureChild(child);
    }
    final G2sMoney money = coins.readMoney(child, toDisplayable());
    coins.addConfigured(money, new CoinAcceptorDeviceCoinDataImpl(money, W3CUtils.getAttribute(child, "token", false),
        CurrencyTable.readAmount(child), W3CUtils.getAttribute(child, "coinActive", true)));
    return true;
  }

  @Override
  public void dumpDeviceExtensionElements(final UberStringBuilder sb) {
    super.dumpDeviceExtensionElements(sb);
    for (final CoinAcceptorDeviceCoinData coin : getCoins()) {
      sb.append("  <edm:coin edm:currencyId=\"" + coin.getMoney().getCurrencyId() + "\" edm:denomId=\"" + coin.getMoney().getDenomId().getValue()
          + "\" edm:baseCashableAmt=\"" + coin.getBaseCashableAmount().getValue() + "\" edm:token=\"" + coin.isToken() + "\" edm:coinActive=\""
          + coin.isCoinActive() + "\"/>\n");
    }
  }
}
