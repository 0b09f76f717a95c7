// Stand-in for the base toolkit (not in the repo, not served): the G2S gamePlay.recallLogList command as received, called members only.
package com.radblue.gsa.g2s.commands.gameplay;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class GamePlayRecallLogList extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public GamePlayRecallLogList(final G2sMessage message)
  {
    super("gamePlay", "recallLogList", message);
  }
}
