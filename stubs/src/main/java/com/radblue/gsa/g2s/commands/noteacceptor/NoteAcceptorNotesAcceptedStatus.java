// Stand-in for the base toolkit (not in the repo, not served): the G2S noteAcceptor.notesAcceptedStatus command as received, called members only.
package com.radblue.gsa.g2s.commands.noteacceptor;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class NoteAcceptorNotesAcceptedStatus extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public NoteAcceptorNotesAcceptedStatus(final G2sMessage message)
  {
    super("noteAcceptor", "notesAcceptedStatus", message);
  }
}
