// Stand-in for the base toolkit (not in the repo, not served): base of note descriptions, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.noteacceptor;

/** Base of {@link NoteAcceptorDeviceNoteData} implementations (a readable toString). */
public abstract class NoteAcceptorDeviceNoteDataSkeleton implements NoteAcceptorDeviceNoteData {
  protected NoteAcceptorDeviceNoteDataSkeleton() {
  }

  @Override
  public String toString() {
    return "currencyId=" + (getMoney() == null ? null : getMoney().getCurrencyId()) + ", denomId="
        + (getMoney() == null ? null : getMoney().getDenomId()) + ", baseCashableAmt=" + getBaseCashableAmount()
        + ", active=" + isNoteActive();
  }
}
