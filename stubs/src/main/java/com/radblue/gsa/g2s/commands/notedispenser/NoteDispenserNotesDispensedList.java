// Stand-in for the base toolkit (not in the repo, not served): the G2S noteDispenser.notesDispensedList command as received, called members only.
package com.radblue.gsa.g2s.commands.notedispenser;

import com.radblue.gsa.g2s.commands.G2sGenericCommand;
import com.radblue.gsa.g2s.core.messages.G2sMessage;

import uber.prime.utils.ClassUtil;

public class NoteDispenserNotesDispensedList extends G2sGenericCommand
{
  @ClassUtil.NewInstanceConstructor
  public NoteDispenserNotesDispensedList(final G2sMessage message)
  {
    super("noteDispenser", "notesDispensedList", message);
  }
}
