// Stand-in for the base toolkit (not in the repo, not served): the G2S progressive.progressiveLogList command as received, called members only.
package com.radblue.gsa.g2s.commands.progressive;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class ProgressiveProgressiveLogList extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public ProgressiveProgressiveLogList(final G2sMessage message)
  {
    super("progressive", "progressiveLogList", message);
  }
}
