/*
 * Lists the result codes for a GTK game-config change, each an int code with text. getInstance
 * maps a code back to a constant and falls back to UNDEFINED_EXCEPTION (99) for any code not
 * listed. The facet and natural string are the decimal code, and display strings take the form
 * "text [code]".
 */
package com.dravidor.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum GTKGameConfigChangeException implements GsaEnum, Displayable {
   APPLY_WINDOW_EXPIRED(1, "Apply window expired."),
   COMMAND_SUCCESSFUL(0, "Command successful."),
   EGM_MUST_BE_DISABLED(3, "Egm must be disabled."),
   EGM_MUST_BE_IDLE(5, "EGM must be idle."),
   EGM_MUST_HAVE_ZERO_CREDITS(4, "EGM must have zero credits."),
   ERROR_APPLYING_OPTION_CHANGES(2, "Error applying option changes."),
   HOST_AUTHORIZATION_TIMEOUT(6, "Host authorization timeout."),
   UNDEFINED_EXCEPTION(99, "Undefined excepiton."),
   ;
   /**
    * Linear scan over values(). For example, getInstance(5) returns EGM_MUST_BE_IDLE, while
    * getInstance(7) finds no match and returns UNDEFINED_EXCEPTION.
    */
   public static GTKGameConfigChangeException getInstance(final int code) {
      for (GTKGameConfigChangeException e: GTKGameConfigChangeException.values()) {
         if (e.code == code) {
            return e;
         }
      }
      return UNDEFINED_EXCEPTION;
   }
   private final int code;
   private final String text;
   GTKGameConfigChangeException(final int code, final String text) {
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
    * True only for COMMAND_SUCCESSFUL, the constant with code 0.
    */
   public boolean isZero() {
      return code == 0;
   }
   /**
    * For example, EGM_MUST_BE_DISABLED gives "Egm must be disabled. [3]".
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
