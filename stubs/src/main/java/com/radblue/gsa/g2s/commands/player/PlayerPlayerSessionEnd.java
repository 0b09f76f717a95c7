// Stand-in for the base toolkit (not in the repo, not served): the G2S player.playerSessionEnd command as received, called members only.
package com.radblue.gsa.g2s.commands.player;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class PlayerPlayerSessionEnd extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public PlayerPlayerSessionEnd(final G2sMessage message)
  {
    super("player", "playerSessionEnd", message);
  }
}
