// Stand-in for the base toolkit (not in the repo, not served): the G2S cabinet.resetStarted command as received, called members only.
package com.radblue.gsa.g2s.commands.cabinet;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class CabinetResetStarted extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public CabinetResetStarted(final G2sMessage message)
  {
    super("cabinet", "resetStarted", message);
  }
}
