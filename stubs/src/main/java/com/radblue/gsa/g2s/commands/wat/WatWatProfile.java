// Stand-in for the base toolkit (not in the repo, not served): the G2S wat.watProfile command as received, called members only.
package com.radblue.gsa.g2s.commands.wat;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class WatWatProfile extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public WatWatProfile(final G2sMessage message)
  {
    super("wat", "watProfile", message);
  }
}
