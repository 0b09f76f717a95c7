// Stand-in for the base toolkit (not in the repo, not served): the G2S optionConfig.optionChangeLogStatus command as received, called members only.
package com.radblue.gsa.g2s.commands.optionconfig;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class OptionConfigOptionChangeLogStatus extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public OptionConfigOptionChangeLogStatus(final G2sMessage message)
  {
    super("optionConfig", "optionChangeLogStatus", message);
  }
}
