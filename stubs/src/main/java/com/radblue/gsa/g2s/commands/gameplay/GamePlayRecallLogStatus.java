// Stand-in for the base toolkit (not in the repo, not served): the G2S gamePlay.recallLogStatus command as received, called members only.
package com.radblue.gsa.g2s.commands.gameplay;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class GamePlayRecallLogStatus extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public GamePlayRecallLogStatus(final G2sMessage message)
  {
    super("gamePlay", "recallLogStatus", message);
  }
}
