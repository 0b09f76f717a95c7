// Stand-in for the base toolkit (not in the repo, not served): the G2S bonus.bonusLogStatus command as received, called members only.
package com.radblue.gsa.g2s.commands.bonus;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class BonusBonusLogStatus extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public BonusBonusLogStatus(final G2sMessage message)
  {
    super("bonus", "bonusLogStatus", message);
  }
}
