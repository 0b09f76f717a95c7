// Stand-in for the base toolkit (not in the repo, not served): the G2S player.playerLogList command as received, called members only.
package com.radblue.gsa.g2s.commands.player;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class PlayerPlayerLogList extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public PlayerPlayerLogList(final G2sMessage message)
  {
    super("player", "playerLogList", message);
  }
}
