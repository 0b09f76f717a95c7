// Stand-in for the base toolkit (not in the repo, not served): the G2S noteAcceptor.getNotesAccepted command, called members only.
package com.radblue.gsa.g2s.commands.noteacceptor;

import com.radblue.gsa.g2s.commands.GetLogCommandSkeleton;
import com.radblue.gsa.g2s.commands.HostRequest;
import com.radblue.gsa.g2s.commands.HostStartupCommand;
import com.radblue.gsa.g2s.core.enums.DeviceClass;
import com.radblue.gsa.g2s.core.messages.G2sMessage;
import com.radblue.gsa.g2s.core.types.G2sCommandDevice;

import uber.prime.utils.ClassUtil;

/**
 * Host request for the notes-accepted log: base attributes lastSequence and totalEntries (0 = newest / all, omitted).
 * The EGM answers with notesAcceptedList.
 */
public class NoteAcceptorGetNotesAccepted extends GetLogCommandSkeleton implements HostRequest, HostStartupCommand
{
  public static final String COMMAND_NAME = "getNotesAccepted";

  /** All entries, newest first. */
  public NoteAcceptorGetNotesAccepted(final G2sCommandDevice device)
  {
    this(device, 0L, 0);
  }

  public NoteAcceptorGetNotesAccepted(final G2sCommandDevice device, final long lastSequence, final int totalEntries)
  {
    super(DeviceClass.NOTE_ACCEPTOR, device, NoteAcceptorCommand.CLASS_NAME, COMMAND_NAME, lastSequence,
        totalEntries);
  }

  @ClassUtil.NewInstanceConstructor
  public NoteAcceptorGetNotesAccepted(final G2sMessage message)
  {
    super(DeviceClass.NOTE_ACCEPTOR, message, NoteAcceptorCommand.CLASS_NAME, COMMAND_NAME);
  }
}
