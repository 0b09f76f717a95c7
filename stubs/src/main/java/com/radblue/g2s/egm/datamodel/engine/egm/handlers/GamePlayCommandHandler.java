// Stand-in for the base toolkit (not in the repo, not served): the game play handler of a simulated EGM, called members only.
package com.radblue.g2s.egm.datamodel.engine.egm.handlers;

import com.radblue.g2s.egm.datamodel.engine.egm.GameApi;
import com.radblue.g2s.egm.datamodel.engine.egm.SmartEgmCommandHandlerSource;
import com.radblue.g2s.egm.datamodel.engine.egm.handlers.gameplay.simple.CentralGameLinkage;
import com.radblue.g2s.egm.datamodel.engine.transport.destination.G2sCommandDestinationImpl;
import com.radblue.gsa.g2s.commands.ResponseAdapter;
import com.radblue.gsa.g2s.commands.gameplay.GamePlayGameDenomList;
import com.radblue.gsa.g2s.commands.gameplay.GamePlayGetGameDenoms;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sGameDenom;
import com.radblue.gsa.g2s.devices.CabinetDevice;
import com.radblue.gsa.g2s.devices.CentralDevice;
import com.radblue.gsa.g2s.devices.GamePlayDevice;

/**
 * Host command gamePlay.getGameDenoms, answered with gameDenomList: every denomination of the device and whether it is
 * active. The player's games. {@link #playCentralGame} plays one centrally determined game through the
 * {@link CentralGameLinkage} made by the hook {@link #createCentralOutcomeLinkage} (on first use).
 */
public class GamePlayCommandHandler extends SmartEgmCommandHandler {
  private CentralGameLinkage centralGameLinkage;

  public GamePlayCommandHandler(final SmartEgmCommandHandlerSource source) {
    super(source, DeviceClass.GAME_PLAY);
  }

  public void gamePlayGetGameDenoms(final G2sMessage message) {
    final GamePlayGetGameDenoms command = new GamePlayGetGameDenoms(message);
    command.validateRequest();
    final GamePlayDevice device = getDeviceManager().getDevice(GamePlayDevice.class, command.getDeviceId());
    if (!sanityChecks(message, command, device)) {
      return;
    }
    infof("The host is asking for our denominations [device=%s]", device.toDisplayable());
    final G2sCommandDestinationImpl destination = getDestination(message);
    transmitCommand(destination, new GamePlayGameDenomList(getSchemaVersion(), new ResponseAdapter(command),
        destination, device, device.getGameDenoms()));
  }

  /** Hook: the linkage that runs central plays. */
  protected CentralGameLinkage createCentralOutcomeLinkage(final SmartEgmCommandHandlerSource source) {
    return new CentralGameLinkage(source);
  }

  public synchronized CentralGameLinkage getCentralGameLinkage() {
    if (centralGameLinkage == null) {
      centralGameLinkage = createCentralOutcomeLinkage(getSource());
    }
    return centralGameLinkage;
  }

  /**
   * Plays one centrally determined game on the game play device: {@code credits} credits of {@code denom}, which must
   * be an active denomination of the device. The central device is the one with the game play's device id, else the
   * first; the cabinet is the first. The game play, central and cabinet devices must be enabled by the EGM and the host.
   * Blocks until the host has answered (or a wait timed out).
   */
  public GameApi.ApiResult playCentralGame(final DeviceId gamePlayId, final G2sDenomId denom, final int credits) {
    final GamePlayDevice gamePlay = getDeviceManager().getDevice(GamePlayDevice.class, gamePlayId);
    if (gamePlay == null) {
      return error("There is no game play device " + gamePlayId + ".");
    }
    if (!gamePlay.isEnabled()) {
      return error("The game play device " + gamePlayId + " is disabled.");
    }
    final G2sGameDenom gameDenom = gamePlay.getGameDenom(denom);
    if (gameDenom == null || !gameDenom.isActive()) {
      return error("The denomination " + denom + " is not active on game play device " + gamePlayId + ".");
    }
    if (credits <= 0) {
      return error("A game needs a wager of at least one credit.");
    }
    CentralDevice central = getDeviceManager().getDevice(CentralDevice.class, gamePlayId);
    if (central == null) {
      central = getDeviceManager().getFirstDevice(CentralDevice.class);
    }
    if (central == null) {
      return error("There is no central device.");
    }
    if (!central.isEnabled()) {
      return error("The central device " + central.getDeviceId() + " is disabled.");
    }
    final CabinetDevice cabinet = getDeviceManager().getFirstDevice(CabinetDevice.class);
    if (cabinet == null) {
      return error("There is no cabinet device.");
    }
    if (!cabinet.isEnabled()) {
      return error("The cabinet is disabled.");
    }
    return getCentralGameLinkage().playGame(cabinet, central, gamePlay, gameDenom, gamePlay.getDefaultWagerCategory(),
        denom, credits);
  }

  private GameApi.ApiResult error(final String message) {
    warnf("%s", message);
    return new GameApi.ApiResult(true, message);
  }
}
