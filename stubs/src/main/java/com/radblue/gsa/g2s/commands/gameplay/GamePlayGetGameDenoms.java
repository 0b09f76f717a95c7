// Stand-in for the base toolkit (not in the repo, not served): the G2S gamePlay.getGameDenoms command, called members only.
package com.radblue.gsa.g2s.commands.gameplay;

import com.radblue.gsa.g2s.commands.G2sCommandWithoutArgumentsSkeleton;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import uber.prime.utils.ClassUtil;

/** Host request for the denominations of a game play device (no attributes). The EGM answers with gameDenomList. */
public class GamePlayGetGameDenoms extends G2sCommandWithoutArgumentsSkeleton implements HostRequest
{
  public static final String CLASS_NAME = "gamePlay";
  public static final String COMMAND_NAME = "getGameDenoms";

  public GamePlayGetGameDenoms(final G2sCommandDevice device)
  {
    super(DeviceClass.GAME_PLAY, device, CLASS_NAME, COMMAND_NAME);
  }

  @ClassUtil.NewInstanceConstructor
  public GamePlayGetGameDenoms(final G2sMessage message)
  {
    super(DeviceClass.GAME_PLAY, message, CLASS_NAME, COMMAND_NAME);
  }
}
