// Stand-in for the base toolkit (not in the repo, not served): the G2S optionConfig.optionList command as received, called members only.
package com.radblue.gsa.g2s.commands.optionconfig;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class OptionConfigOptionList extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public OptionConfigOptionList(final G2sMessage message)
  {
    super("optionConfig", "optionList", message);
  }
}
