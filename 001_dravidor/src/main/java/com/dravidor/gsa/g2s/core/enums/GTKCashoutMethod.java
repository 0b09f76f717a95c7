/*
 * Lists the GTK cashout methods, each with a display label and a GTK_-prefixed facet. getInstance
 * and getInstanceByLabel match facet or label without regard to case and throw
 * IllegalArgumentException when nothing matches. toDisplayable and toNaturalString both return the
 * facet, not the label.
 */
package com.dravidor.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import java.util.ArrayList;
import java.util.List;

import uber.prime.types.Displayable;

/**
 * GTK cash out method type.
 */
public enum GTKCashoutMethod  implements Displayable,GsaEnum  {
   PAY_BY_HANDPAY("Pay BY Handpay", "GTK_payHandpay"),
   PAY_BY_HOPPER("Pay By Hopper", "GTK_payHopper"),
   PAY_BY_NOTE_DISPENSER("Pay BY Note Dispenser", "GTK_noteDispenser"),
   PAY_BY_VOUCHER("Pay By Voucher", "GTK_payVoucher"),
   ;
   /**
    * PAY_BY_VOUCHER is the default method.
    */
   public static GTKCashoutMethod getDefault() {
      return PAY_BY_VOUCHER;
   }
   /**
    * Facets come back in declaration order, one per constant, in a new list each call.
    */
   public static List<String> getFacets() {
      List<String> result = new ArrayList<String>();
      for (GTKCashoutMethod enumValue: values()) {
         result.add(enumValue.getFacet());
      }
      return result;
   }
   /**
    * For example, "gtk_payhopper" matches PAY_BY_HOPPER. A null facet matches nothing, because
    * equalsIgnoreCase(null) is false, so it throws.
    */
   public static GTKCashoutMethod getInstance(final String facet) {
      for (GTKCashoutMethod enumValue: values()) {
         if (enumValue.getFacet().equalsIgnoreCase(facet)) {
            return enumValue;
         }
      }
      throw new IllegalArgumentException("Facet '"+facet+"' is not a valid GTKCashoutMethod");
   }
   /**
    * Matching is on labels, whose capitalisation differs between constants ("Pay BY Handpay" and
    * "Pay By Hopper"); the case-insensitive compare makes that irrelevant.
    */
   public static GTKCashoutMethod getInstanceByLabel(final String label) {
      for (GTKCashoutMethod enumValue: values()) {
         if (enumValue.getLabel().equalsIgnoreCase(label)) {
            return enumValue;
         }
      }
      throw new IllegalArgumentException("Label '"+label+"' is not a valid GTKCashoutMethod");
   }
   private final String facet;
   private final String label;
   /**
    * Label comes first and facet second here, the reverse of the field declarations above.
    */
   private GTKCashoutMethod(final String label, final String facet) {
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
