// Stand-in for the base toolkit (not in the repo, not served): the G2S player.getPlayerMeterLog command, called members only.
package com.radblue.gsa.g2s.commands.player;

import com.radblue.gsa.g2s.commands.GetLogCommandSkeleton;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import uber.prime.utils.ClassUtil;

/** Host request for the player meter log: lastSequence and totalEntries (0 = newest / all, omitted). */
public class PlayerGetPlayerMeterLog extends GetLogCommandSkeleton implements HostRequest
{
  public static final String COMMAND_NAME = "getPlayerMeterLog";

  public PlayerGetPlayerMeterLog(final G2sCommandDevice device, final long lastSequence, final int totalEntries)
  {
    super(DeviceClass.PLAYER, device, PlayerSetMeterDeltaSub.CLASS_NAME, COMMAND_NAME, lastSequence, totalEntries);
  }

  public PlayerGetPlayerMeterLog(final G2sCommandDevice device, final CommandParams params)
  {
    super(DeviceClass.PLAYER, device, PlayerSetMeterDeltaSub.CLASS_NAME, COMMAND_NAME, params);
  }

  @ClassUtil.NewInstanceConstructor
  public PlayerGetPlayerMeterLog(final G2sMessage message)
  {
    super(DeviceClass.PLAYER, message, PlayerSetMeterDeltaSub.CLASS_NAME, COMMAND_NAME);
  }
}
