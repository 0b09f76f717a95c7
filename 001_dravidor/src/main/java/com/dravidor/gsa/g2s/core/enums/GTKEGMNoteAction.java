/*
 * Defines an extensible set of GTK note actions on GsaEnumType, keyed by class, with three
 * predefined values marked as original. getInstance looks a facet up through lookup and, when
 * nothing is found, builds a new instance whose label and facet are both the given string, marked
 * not original. values and reset delegate to GsaEnumType for this class.
 */
package com.dravidor.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnumType;

import java.util.Collection;

public final class GTKEGMNoteAction extends GsaEnumType {
  public static final GTKEGMNoteAction ESCROWED = new GTKEGMNoteAction("Escrowed", "GTK_escrowed");
  public static final GTKEGMNoteAction REDEEMED = new GTKEGMNoteAction("Redeemed", "GTK_redeemed");
  public static final GTKEGMNoteAction REJECTED = new GTKEGMNoteAction("Reject", "GTK_rejected");
   private static final long serialVersionUID = 1L;
   public static final String SCHEMA_FILE = "g2sExtensions.xsd"; 
   public static final String SCHEMA_ELEMENT_NAME = "t_egmNoteActions"; 
   /**
    * REDEEMED is the default action.
    */
   public static GTKEGMNoteAction getDefault() {
      return REDEEMED;
   }
   /**
    * For example, "GTK_redeemed" returns the REDEEMED constant, while an unlisted "GTK_other"
    * returns a new instance with label and facet both "GTK_other" and original set to false.
    */
   public static GTKEGMNoteAction getInstance(final String facet) {
      GTKEGMNoteAction value = lookup(GTKEGMNoteAction.class, facet);
      if (value != null) {
         return value;
      }
      return new GTKEGMNoteAction(facet, facet, false);
   }
   public static void reset() {
      GsaEnumType.reset(GTKEGMNoteAction.class);
   }
   public static Collection<GTKEGMNoteAction> values() {
      return GsaEnumType.fetchValues(GTKEGMNoteAction.class);
   }
   /**
    * Only the three predefined constants go through this constructor, so only they are marked
    * original.
    */
   private GTKEGMNoteAction(final String label, final String facet) {
      this(label, facet, true);
   }
   private GTKEGMNoteAction(final String label, final String facet, final boolean original) {
      super(GTKEGMNoteAction.class, label, facet, original);
   }
}
