// Stand-in for the base toolkit (not in the repo, not served): the G2S bonus.bonusMessageAck command as received, called members only.
package com.radblue.gsa.g2s.commands.bonus;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class BonusBonusMessageAck extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public BonusBonusMessageAck(final G2sMessage message)
  {
    super("bonus", "bonusMessageAck", message);
  }
}
