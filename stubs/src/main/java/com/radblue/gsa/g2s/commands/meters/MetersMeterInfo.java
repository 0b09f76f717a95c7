// Stand-in for the base toolkit (not in the repo, not served): the G2S meters.meterInfo command as received, called members only.
package com.radblue.gsa.g2s.commands.meters;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class MetersMeterInfo extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public MetersMeterInfo(final G2sMessage message)
  {
    super("meters", "meterInfo", message);
  }
}
