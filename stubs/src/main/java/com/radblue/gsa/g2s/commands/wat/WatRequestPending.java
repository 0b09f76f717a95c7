// Stand-in for the base toolkit (not in the repo, not served): the G2S wat.requestPending command as received, called members only.
package com.radblue.gsa.g2s.commands.wat;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class WatRequestPending extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public WatRequestPending(final G2sMessage message)
  {
    super("wat", "requestPending", message);
  }
}
