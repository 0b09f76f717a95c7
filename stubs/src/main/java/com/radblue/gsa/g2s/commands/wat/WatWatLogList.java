// Stand-in for the base toolkit (not in the repo, not served): the G2S wat.watLogList command as received, called members only.
package com.radblue.gsa.g2s.commands.wat;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class WatWatLogList extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public WatWatLogList(final G2sMessage message)
  {
    super("wat", "watLogList", message);
  }
}
