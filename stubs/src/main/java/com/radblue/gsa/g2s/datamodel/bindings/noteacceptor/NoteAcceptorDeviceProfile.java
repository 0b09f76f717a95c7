// Stand-in for the base toolkit (not in the repo, not served): the profile of a note acceptor device, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.noteacceptor;

/** What the note acceptor takes: notes (noteEnabled) and vouchers (voucherEnabled). */
public class NoteAcceptorDeviceProfile {
  private volatile boolean noteEnabled = true;
  private volatile boolean voucherEnabled = true;

  public boolean isNoteEnabled() {
    return noteEnabled;
  }

  public void setNoteEnabled(final boolean noteEnabled) {
    this.noteEnabled = noteEnabled;
  }

  public boolean isVoucherEnabled() {
    return voucherEnabled;
  }

  public void setVoucherEnabled(final boolean voucherEnabled) {
    this.voucherEnabled = voucherEnabled;
  }

  @Override
  public String toString() {
    return "NoteAcceptorDeviceProfile(noteEnabled=" + noteEnabled + ", voucherEnabled=" + voucherEnabled + ")";
  }
}
