// Stand-in for the base toolkit (not in the repo, not served): the status of a note acceptor device, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.noteacceptor;

import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatusSkeleton;

/** The device status (enabled and locked flags) plus the value of the note held in escrow (null: none). */
public class NoteAcceptorDeviceStatus extends G2sDeviceStatusSkeleton {
  private volatile G2sDenomId noteValueInEscrow;

  /** The denomination of the note in escrow, or null when the escrow is empty. */
  public G2sDenomId getNoteValueInEscrow() {
    return noteValueInEscrow;
  }

  public boolean isNoteInEscrow() {
    return noteValueInEscrow != null;
  }

  /** Puts a note of this value in escrow, or empties the escrow (null). */
  public void setNoteValueInEscrow(final G2sDenomId noteValueInEscrow) {
    this.noteValueInEscrow = noteValueInEscrow;
  }

  @Override
  public String toString() {
    return "NoteAcceptorDeviceStatus(" + super.toString() + ", noteValueInEscrow=" + noteValueInEscrow + ")";
  }
}
