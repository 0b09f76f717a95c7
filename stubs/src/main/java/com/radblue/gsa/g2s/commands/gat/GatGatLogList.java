// Stand-in for the base toolkit (not in the repo, not served): the G2S gat.gatLogList command as received, called members only.
package com.radblue.gsa.g2s.commands.gat;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class GatGatLogList extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public GatGatLogList(final G2sMessage message)
  {
    super("gat", "gatLogList", message);
  }
}
