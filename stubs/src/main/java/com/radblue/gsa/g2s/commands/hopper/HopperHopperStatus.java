// Stand-in for the base toolkit (not in the repo, not served): the G2S hopper.hopperStatus command as received, called members only.
package com.radblue.gsa.g2s.commands.hopper;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class HopperHopperStatus extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public HopperHopperStatus(final G2sMessage message)
  {
    super("hopper", "hopperStatus", message);
  }
}
