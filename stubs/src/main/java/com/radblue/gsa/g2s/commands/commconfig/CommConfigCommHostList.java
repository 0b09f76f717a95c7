// Stand-in for the base toolkit (not in the repo, not served): the G2S commConfig.commHostList command as received, called members only.
package com.radblue.gsa.g2s.commands.commconfig;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class CommConfigCommHostList extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public CommConfigCommHostList(final G2sMessage message)
  {
    super("commConfig", "commHostList", message);
  }
}
