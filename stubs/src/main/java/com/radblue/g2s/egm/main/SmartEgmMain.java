// Stand-in for the base toolkit (not in the repo, not served): the start of the simulated EGM (SmartEGM) with a console for the player's actions.
package com.radblue.g2s.egm.main;

import com.radblue.g2s.egm.datamodel.engine.egm.GameApi;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmConfigImpl;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmImpl;
import com.radblue.gsa.g2s.core.types.CurrencyId;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.core.types.G2sMoneyImpl;
import com.radblue.gsa.g2s.devices.AbstractDevice;
import com.radblue.gsa.g2s.devices.CabinetDevice;
import com.radblue.gsa.g2s.devices.CentralDevice;
import com.radblue.gsa.g2s.devices.CoinAcceptorDevice;
import com.radblue.gsa.g2s.devices.GamePlayDevice;
import com.radblue.gsa.g2s.devices.HandpayDevice;
import com.radblue.gsa.g2s.devices.NoteAcceptorDevice;
import com.radblue.gsa.g2s.devices.VoucherDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import uber.prime.utils.ClassUtil;

/**
 * Reads the EGM config (the file given as argument, default {@code config/smartegm-config.xml}), creates the EGM
 * class it names, starts it, and takes the player's actions as typed commands:
 * {@code coins COUNT [DENOM]}, {@code note DENOM}, {@code play CREDITS [DENOM]}, {@code meter}, {@code gamestate},
 * {@code credits}, {@code handpay AMOUNT}, {@code cashout}, {@code voucher VALIDATIONID}, {@code quit}; amounts in
 * millicents.
 */
public final class SmartEgmMain {
  private final SmartEgmImpl egm;
  private final PrintStream out;

  public SmartEgmMain(final SmartEgmImpl egm, final PrintStream out) {
    this.egm = egm;
    this.out = out;
  }

  public static void main(final String[] args) throws IOException {
    final SmartEgmConfigImpl config = new SmartEgmConfigImpl(new File(args.length > 0 ? args[0]
        : "config/smartegm-config.xml"));
    final SmartEgmImpl egm;
    try {
      egm = (SmartEgmImpl) ClassUtil.newInstance(Class.forName(config.getClassName("smart-egm-class")), config);
    } catch (final ClassNotFoundException e) {
      throw new IllegalStateException("No EGM class " + config.getClassName("smart-egm-class"), e);
    }
    egm.start();
    final SmartEgmMain console = new SmartEgmMain(egm, System.out);
    final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    String line;
    while ((line = in.readLine()) != null && !"quit".equals(line.trim())) {
      console.execute(line);
    }
    egm.stop();
  }

  private DeviceId first(final Class<? extends AbstractDevice> type) {
    final AbstractDevice device = egm.getDeviceManager().getFirstDevice(type);
    return device == null ? DeviceId.ONE : device.getDeviceId();
  }

  /** Runs one typed command and prints its result; a line with a missing or non-numeric argument gets the usage. */
  public GameApi.ApiResult execute(final String line) {
    final String[] words = line.trim().split("\\s+");
    GameApi.ApiResult result;
    try {
      result = run(words);
    } catch (final ArrayIndexOutOfBoundsException | NumberFormatException e) {
      result = null;
    }
    if (result == null) {
      result = new GameApi.ApiResult(true, "commands: coins COUNT [DENOM], note DENOM, play CREDITS [DENOM], meter,"
          + " gamestate, credits, handpay AMOUNT, cashout, voucher VALIDATIONID, quit");
    }
    out.println(result);
    return result;
  }

  /** The command's result, or null for an unknown command. */
  private GameApi.ApiResult run(final String[] words) {
    switch (words[0]) {
      case "coins":
        return egm.insertCoins(first(CoinAcceptorDevice.class), new G2sMoneyImpl(CurrencyId.USD,
            G2sDenomId.getInstance(words.length > 2 ? Long.parseLong(words[2]) : 25000L)), GameApi.CoinAction.HOPPER,
            Integer.parseInt(words[1]), false);
      case "note":
        return egm.insertNote(first(NoteAcceptorDevice.class), new G2sMoneyImpl(CurrencyId.USD,
            G2sDenomId.getInstance(Long.parseLong(words[1]))), GameApi.NoteAction.DROP);
      case "play":
        return egm.playCentralGame(first(GamePlayDevice.class),
            G2sDenomId.getInstance(words.length > 2 ? Long.parseLong(words[2]) : 1000L), Integer.parseInt(words[1]));
      case "meter":
        return egm.cabinetGetCashableCreditMeterAmount(first(CabinetDevice.class));
      case "gamestate":
        return egm.centralGetGameState(first(CentralDevice.class), first(GamePlayDevice.class));
      case "credits":
        final CabinetDevice cabinet = egm.getDeviceManager().getFirstDevice(CabinetDevice.class);
        return new GameApi.ApiResult(false, "cashable credits " + cabinet.getCashableCreditMeter().format());
      case "handpay":
        return egm.getMasterCommandHandler().getHandpayCommandHandler().requestHandpay(first(HandpayDevice.class),
            G2sMeterValue.getInstance(Long.parseLong(words[1])));
      case "cashout":
        return egm.getMasterCommandHandler().getVoucherCommandHandler().cashout(first(VoucherDevice.class));
      case "voucher":
        return egm.getMasterCommandHandler().getVoucherCommandHandler().redeemVoucher(first(VoucherDevice.class),
            words[1]);
      default:
        return null;
    }
  }
}
