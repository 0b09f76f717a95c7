// Stand-in for the base toolkit (not in the repo, not served): the G2S progressive.progressiveStatus command as received, called members only.
package com.radblue.gsa.g2s.commands.progressive;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class ProgressiveProgressiveStatus extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public ProgressiveProgressiveStatus(final G2sMessage message)
  {
    super("progressive", "progressiveStatus", message);
  }
}
