// Stand-in for the base toolkit (not in the repo, not served): the G2S eventHandler.eventSubList command as received, called members only.
package com.radblue.gsa.g2s.commands.eventhandler;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class EventHandlerEventSubList extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public EventHandlerEventSubList(final G2sMessage message)
  {
    super("eventHandler", "eventSubList", message);
  }
}
