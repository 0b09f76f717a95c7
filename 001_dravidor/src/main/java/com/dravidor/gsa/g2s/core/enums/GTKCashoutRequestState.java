/*
 * Lists the states of a GTK cashout request, each with a display label and a GTK_-prefixed facet.
 * Lookup by facet or by label ignores case and throws IllegalArgumentException when no constant
 * matches. REQUEST_RECEIVED is the default, and both string forms return the facet.
 */
package com.dravidor.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import java.util.ArrayList;
import java.util.List;

import uber.prime.types.Displayable;

/**
 * GTK cash out request state.
 */
public enum GTKCashoutRequestState  implements Displayable,GsaEnum {
   COMMIT_ACKED("Commit ACK-ed", "GTK_commitAcked"),
   COMMIT_SENT("Commit Sent", "GTK_commitSent"),
   REQUEST_RECEIVED("Request Received", "GTK_requestReceived"),
   ;
   /**
    * REQUEST_RECEIVED is the default state.
    */
   public static GTKCashoutRequestState getDefault() {
      return REQUEST_RECEIVED;
   }
   /**
    * Facets come back in declaration order in a new list each call: GTK_commitAcked,
    * GTK_commitSent, then GTK_requestReceived.
    */
   public static List<String> getFacets() {
      List<String> result = new ArrayList<String>();
      for (GTKCashoutRequestState enumValue: values()) {
         result.add(enumValue.getFacet());
      }
      return result;
   }
   /**
    * For example, "GTK_COMMITSENT" resolves to COMMIT_SENT. A null or unknown facet throws,
    * because equalsIgnoreCase never matches null.
    */
   public static GTKCashoutRequestState getInstance(final String facet) {
      for (GTKCashoutRequestState enumValue: values()) {
         if (enumValue.getFacet().equalsIgnoreCase(facet)) {
            return enumValue;
         }
      }
      throw new IllegalArgumentException("Facet '"+facet+"' is not a valid GTKCashoutRequestState");
   }
   /**
    * Compares against labels such as "Commit ACK-ed"; the hyphen and spacing must match, and only
    * letter case is ignored.
    */
   public static GTKCashoutRequestState getInstanceByLabel(final String label) {
      for (GTKCashoutRequestState enumValue: values()) {
         if (enumValue.getLabel().equalsIgnoreCase(label)) {
            return enumValue;
         }
      }
      throw new IllegalArgumentException("Label '"+label+"' is not a valid GTKCashoutRequestState");
   }
   private final String facet;
   private final String label;
   /**
    * Label comes first and facet second here, the reverse of the field declarations above.
    */
   private GTKCashoutRequestState(final String label, final String facet) {
      this.label = label;
      this.facet = facet;
   }
   public String getFacet() {
      return facet;
   }
   public String getLabel() {
      return label;
   }
   public String toDisplayable() {
      return facet;
   }
   public String toNaturalString() {
      return facet;
   }
}
