/*
 * Adds three GTK outcome-exception constants, with codes 8, 9 and 10, on top of
 * G2SCentralOutcomeException. The package-private constructor means only code in this package can
 * create further instances.
 */
package com.dravidor.gsa.g2s.core.enums;

import com.radblue.gsa.g2s.core.enums.G2SCentralOutcomeException;

public class GTKCentralOutcomeException extends G2SCentralOutcomeException {
   public static final GTKCentralOutcomeException CREDIT_METER_SYNCHRONIZATION = new GTKCentralOutcomeException(8, "Credit meter synchronization failure - outcome rejected.");
   /**
    * Code 10 carries empty text.
    */
   public static final GTKCentralOutcomeException ERROR_RECEIVED_FROM_HOST =     new GTKCentralOutcomeException(10, "");
   public static final GTKCentralOutcomeException INVALID_PRESENTATION_DATA =    new GTKCentralOutcomeException(9, "Invalid presentation data.");
   GTKCentralOutcomeException(final int code, final String text) {
      super(code, text);
   }
   
}
