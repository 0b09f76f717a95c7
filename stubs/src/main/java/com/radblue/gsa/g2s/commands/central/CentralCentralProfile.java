// Stand-in for the base toolkit (not in the repo, not served): the G2S central.centralProfile command as received, called members only.
package com.radblue.gsa.g2s.commands.central;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class CentralCentralProfile extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public CentralCentralProfile(final G2sMessage message)
  {
    super("central", "centralProfile", message);
  }
}
