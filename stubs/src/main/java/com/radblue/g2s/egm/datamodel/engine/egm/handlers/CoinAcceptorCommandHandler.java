// Stand-in for the base toolkit (not in the repo, not served): the coin acceptor handler of a simulated EGM (the player inserts coins), called members only.
package com.radblue.g2s.egm.datamodel.engine.egm.handlers;

import com.radblue.g2s.egm.datamodel.engine.egm.GameApi;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.G2sMoney;
import com.radblue.gsa.g2s.datamodel.bindings.coinacceptor.CoinAcceptorDeviceCoinData;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.CabinetDevice;
import com.radblue.gsa.g2s.devices.CoinAcceptorDevice;

/**
 * Coin insertion without any host exchange: the coins are checked, metered on the acceptor (hopper or drop) and
 * credited to the cabinet's cashable credit meter (G2S_playerCashableAmt), with one G2S_CAE109 (or G2S_CAE105 for an
 * inappropriate coin) per coin. A coin that would take the credit meter over the cabinet's maxCreditMeter raises
 * G2S_CAE106 and is returned. The coin acceptor's host commands are a vendor's (none here).
 */
public class CoinAcceptorCommandHandler extends SmartEgmCommandHandler {

  public CoinAcceptorCommandHandler(final SmartEgmCommandHandlerSource source) {
    super(source, DeviceClass.COIN_ACCEPTOR);
  }

  /**
   * The player inserts count coins of this currency and denomination. HOPPER and DROP accept them; REJECT returns
   * them (G2S_CAE106 is not raised: the player's choice). An error result changes nothing.
   */
  public GameApi.ApiResult insertCoins(final DeviceId deviceId, final G2sMoney money, final GameApi.CoinAction action,
      final int coinCount, final boolean acceptInappropriateCoin) {
    final CoinAcceptorDevice device = getDeviceManager().getDevice(CoinAcceptorDevice.class, deviceId);
    if (device == null) {
      return new GameApi.ApiResult(true, "There is no Coin Acceptor Device with an ID of " + deviceId);
    }
    if (!device.isHostEnabled() || !device.isEgmEnabled()) {
      return new GameApi.ApiResult(true, "The Coin Acceptor Device with an ID of " + deviceId + " is not enabled.");
    }
    if (money == null || !device.isValidCoin(money)) {
      return new GameApi.ApiResult(true, "The coin " + money + " is not valid for the Coin Acceptor Device with an ID of " + deviceId);
    }
    if (coinCount < 0) {
      return new GameApi.ApiResult(true, "You cannot insert less than 0 coins.");
    }
    final CabinetDevice cabinet = getDeviceManager().getFirstDevice(CabinetDevice.class);
    if (cabinet == null) {
      return new GameApi.ApiResult(true, "There is no Cabinet device, so no coin can be inserted.");
    }
    final GameApi.ApiResult notReady = checkCabinetDeviceReady(cabinet);
    if (notReady != null) {
      return notReady;
    }
    final CoinAcceptorDeviceCoinData coin = device.getCoin(money);
    if (!coin.isCoinActive()) {
      warnf("The coin %s is disabled; it is returned to the player", coin);
      return new GameApi.ApiResult(true, "The coin is disabled.  It cannot be accepted.  It will be returned to the player.");
    }
    final G2sMeterValue total = coin.getBaseCashableAmount().multiplyBy(coinCount);
    if (cabinet.getCreditMeter().addTo(total).greaterThan(cabinet.getProfile().getMaxCreditMeter())) {
      warnf("%d coin(s) %s would take the credit meter %s over the maximum %s; returned", coinCount, coin,
          cabinet.getCreditMeter().format(), cabinet.getProfile().getMaxCreditMeter().format());
      generateEvent(device, "G2S_CAE106");
      return new GameApi.ApiResult(true, "The coins would cause the credit meter to exceed the maximum credit limit.  They will be returned to the player.");
    }
    switch (action) {
      case HOPPER:
        device.updateCoinToHopper(money, coinCount);
        break;
      case DROP:
        device.updateCoinToDrop(money, coinCount);
        break;
      default:
        infof("%d coin(s) %s returned to the player", coinCount, coin);
        return new GameApi.ApiResult();
    }
    infof("Inserted %d coin(s) %s to the %s", coinCount, coin, action == GameApi.CoinAction.HOPPER ? "hopper" : "drop");
    cabinet.updateMeter(CabinetDevice.METER_PLAYER_CASHABLE, total);
    for (int i = 0; i < coinCount; i++) {
      if (acceptInappropriateCoin) {
        generateEvent(device, "G2S_CAE105");
      } else {
        generateEvent(device, "G2S_CAE109", new AbstractDevice[] { cabinet });
      }
    }
    return new GameApi.ApiResult();
  }

  /**
   * Null when money may go onto the cabinet's credit meter: the cabinet is enabled by the EGM and the host and
   * locked by neither; otherwise the error result.
   */
  protected GameApi.ApiResult checkCabinetDeviceReady(final CabinetDevice cabinet) {
    return cabinetNotReady(cabinet);
  }

  /** The readiness check shared by the money handlers (see {@link #checkCabinetDeviceReady}). */
  static GameApi.ApiResult cabinetNotReady(final CabinetDevice cabinet) {
    if (!cabinet.isEgmEnabled()) {
      return new GameApi.ApiResult(true, "The Cabinet is disabled by the EGM.");
    }
    if (!cabinet.isHostEnabled()) {
      return new GameApi.ApiResult(true, "The Cabinet is disabled by the host.");
    }
    if (cabinet.isEgmLocked() || cabinet.isHostLocked()) {
      return new GameApi.ApiResult(true, "The Cabinet is locked.");
    }
    return null;
  }
}
