/*
 * Lists cabinet cashout result codes, each an int code with display text. getInstance maps an
 * incoming code back to a constant and falls back to CASHOUT_ABORTED for any code not listed. The
 * facet and natural string are the code in decimal, while toDisplayable and toString give "text
 * [code]".
 */
package com.dravidor.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import uber.prime.types.Displayable;

public enum GTKCabinetEgmCashoutException implements GsaEnum, Displayable {
   ANOTHER_CASHOUT_IN_PROGRESS(                 9, "Another cashout in progress"),
   CASHOUT_ABORTED(                            99, ""),
   CASHOUT_EXCEEDS_CREDIT_LIMIT(                1, "Cashout exceeds credit limit."),
   CASHOUT_EXCEEDS_HOPPER_LIMIT(                3, "Cashout exceeds hopper limit."),
   CASHOUT_EXCEEDS_NOTE_ACCEPTOR_LIMIT( 4, "Cashout exceeds note acceptor limit."),
   CASHOUT_EXCEEDS_VOUCHER_LIMIT(               2, "Cashout exceeds voucher limit."),
   CASHOUT_SUCCESSFUL(                          0, "Cashout successful."),
   UNABLE_TO_CASHOUT_TO_HOPPER(                 7, "Unable to cashout to hopper."),
   UNABLE_TO_CASHOUT_TO_NOTE_DISPENSER(         8, "Unable to cashout to note dispenser."),
   UNABLE_TO_PRINT_VOUCHER(                     6, "Unable to print voucher."),
   ;
   /**
    * Linear scan over values(). For example, getInstance(3) returns CASHOUT_EXCEEDS_HOPPER_LIMIT,
    * while getInstance(5) matches no constant and returns CASHOUT_ABORTED.
    */
   public static GTKCabinetEgmCashoutException getInstance(final int code) {
      for (GTKCabinetEgmCashoutException e: values()) {
         if (e.code == code) {
            return e;
         }
      }
      return CASHOUT_ABORTED;
   }
   private final int code;
   private final String text;
   GTKCabinetEgmCashoutException(final int code, final String text) {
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
    * True only for CASHOUT_SUCCESSFUL, the one constant with code 0.
    */
   public boolean isZero() {
      return code == 0;
   }
   /**
    * For example, CASHOUT_EXCEEDS_HOPPER_LIMIT gives "Cashout exceeds hopper limit. [3]";
    * CASHOUT_ABORTED has empty text and gives " [99]".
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
