// Stand-in for the base toolkit (not in the repo, not served): the G2S bonus.bonusStatus command as received, called members only.
package com.radblue.gsa.g2s.commands.bonus;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class BonusBonusStatus extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public BonusBonusStatus(final G2sMessage message)
  {
    super("bonus", "bonusStatus", message);
  }
}
