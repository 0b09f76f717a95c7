// Stand-in for the base toolkit (not in the repo, not served): the G2S noteDispenser.notesDispensedStatus command as received, called members only.
package com.radblue.gsa.g2s.commands.notedispenser;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class NoteDispenserNotesDispensedStatus extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public NoteDispenserNotesDispensedStatus(final G2sMessage message)
  {
    super("noteDispenser", "notesDispensedStatus", message);
  }
}
