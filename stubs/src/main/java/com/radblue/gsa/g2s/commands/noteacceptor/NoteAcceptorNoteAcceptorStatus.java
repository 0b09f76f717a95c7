// Stand-in for the base toolkit (not in the repo, not served): the G2S noteAcceptor.noteAcceptorStatus command as received, called members only.
package com.radblue.gsa.g2s.commands.noteacceptor;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class NoteAcceptorNoteAcceptorStatus extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public NoteAcceptorNoteAcceptorStatus(final G2sMessage message)
  {
    super("noteAcceptor", "noteAcceptorStatus", message);
  }
}
