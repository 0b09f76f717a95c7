// Stand-in for the base toolkit (not in the repo, not served): the G2S optionConfig.optionList command as received, called members only.
package com.radblue.gsa.g2s.commands.optionconfig;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

/** A second typed view of the optionConfig.optionList element (decoding by name finds OptionConfigOptionList). */
public class OptionConfigOptionList2 extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public OptionConfigOptionList2(final G2sMessage message)
  {
    super("optionConfig", "optionList", message);
  }
}
