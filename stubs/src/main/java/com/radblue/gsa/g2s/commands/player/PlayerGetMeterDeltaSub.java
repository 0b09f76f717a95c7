// Stand-in for the base toolkit (not in the repo, not served): the G2S player.getMeterDeltaSub command, called members only.
package com.radblue.gsa.g2s.commands.player;

import com.radblue.gsa.g2s.commands.G2sCommandWithoutArgumentsSkeleton;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import uber.prime.utils.ClassUtil;

/** Host request for the player's meter delta subscriptions (no attributes). The EGM answers with meterDeltaSubList. */
public class PlayerGetMeterDeltaSub extends G2sCommandWithoutArgumentsSkeleton implements HostRequest
{
  public static final String COMMAND_NAME = "getMeterDeltaSub";

  public PlayerGetMeterDeltaSub(final G2sCommandDevice device)
  {
    super(DeviceClass.PLAYER, device, PlayerSetMeterDeltaSub.CLASS_NAME, COMMAND_NAME);
  }

  @ClassUtil.NewInstanceConstructor
  public PlayerGetMeterDeltaSub(final G2sMessage message)
  {
    super(DeviceClass.PLAYER, message, PlayerSetMeterDeltaSub.CLASS_NAME, COMMAND_NAME);
  }
}
