/*
 * Lists GTK note-acceptor result codes, each an int code with display text. getInstance maps a
 * code back to a constant, and any code not listed falls back to NOTE_ACCEPTOR_ERROR (1), not
 * NOTE_REJECTED (99). The facet is the code in decimal, and display strings take the form "text
 * [code]".
 */
package com.dravidor.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum GTKEgmNoteException implements GsaEnum, Displayable {
   CREDIT_METER_SYNCH_ERROR(6, "Credit meter synchronization failure - note rejected."),
   NOTE_ACCEPTOR_ERROR(1, "Note acceptor error - note rejected."),
   NOTE_REJECTED(99, "Note rejected - reason unknown."),
   REDEMPTION_DENIED2(2, "Redemption error from host - note rejected"),
   REDEMPTION_EXCEPTION3(3, "Redemption exception from host - note rejected."),
   REDEMPTION_EXCEPTION4(4, "Redemption exception from host - note redeemed."),
   REDEMPTION_EXCEPTION5(5, "Redemption timed out by EGM - note rejected."),
   REDEMPTION_SUCCESSFUL(0, "Redemption successful."),
   ;
   /**
    * Linear scan over values(). For example, getInstance(4) returns REDEMPTION_EXCEPTION4, while
    * getInstance(7) matches nothing and returns NOTE_ACCEPTOR_ERROR.
    */
   public static GTKEgmNoteException getInstance(final int code) {
      for (GTKEgmNoteException e: values()) {
         if (e.code == code) {
            return e;
         }
      }
      return NOTE_ACCEPTOR_ERROR;
   }
   private final int code;
   private final String text;
   GTKEgmNoteException(final int code, final String text) {
      this.code = code;
      this.text = text;
   } 
   public int getCode() {
      return code;
   }
   public String getFacet() {
      return ""+code;
   }
   public String getText() {
      return text;
   }
   /**
    * True only for REDEMPTION_SUCCESSFUL, whose code is 0.
    */
   public boolean isZero() {
      return code == 0;
   }
   /**
    * For example, NOTE_REJECTED gives "Note rejected - reason unknown. [99]".
    */
   public String toDisplayable() {
      return this.text+" [" +code+"]";
   }
   public String toNaturalString() {
      return ""+code;
   }
   @Override
   public String toString() {
      return this.text+" [" +code+"]";
   }
}
