package com.dravidor.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnumType;

import java.util.Collection;

/**
 * G2S Extended type: t_hostNoteActions: "GTK_redeem" or "GTK_reject"
 */
public final class GTKHostNoteAction extends GsaEnumType {

  /**
   * Lookups go by facet ("GTK_redeem"), not by the label ("Redeemed").
   */
  public static final GTKHostNoteAction REDEEM = new GTKHostNoteAction("Redeemed", "GTK_redeem");
  public static final GTKHostNoteAction REJECT = new GTKHostNoteAction("Reject", "GTK_reject");

  public static final String SCHEMA_ELEMENT_NAME = "t_hostNoteActions";

  public static final String SCHEMA_FILE = "g2sExtensions.xsd";

  private static final long serialVersionUID = 1L;

  public static GTKHostNoteAction getDefault() {
    return REDEEM;
  }

  /**
   * Looks for the corresponding instance, else creates a new one
   *
   * @param  facet of Object
   *
   * @return Instance if found, else a new non-original instance for the facet
   */
  public static GTKHostNoteAction getInstance(final String facet) {

    GTKHostNoteAction value = GsaEnumType.lookup(GTKHostNoteAction.class, facet);
    if (value != null) {
      return value;
    }

    // An unmatched facet never fails or returns null. It gets a new instance flagged non-original,
    // with the facet also used as its label.
    return new GTKHostNoteAction(facet, facet, false);
  }

  /**
   * Removes all registered values of this type
   */
  public static void reset() {
    // After this, getInstance finds nothing registered for this class and falls through to
    // creating new instances.
    GsaEnumType.reset(GTKHostNoteAction.class);
  }

  /**
   * @return Collection of all values available
   */
  public static Collection<GTKHostNoteAction> values() {
    return GsaEnumType.fetchValues(GTKHostNoteAction.class);
  }

  private GTKHostNoteAction(final String label, final String facet) {
    this(label, facet, true);
  }

  private GTKHostNoteAction(final String label, final String facet, final boolean original) {
    super(GTKHostNoteAction.class, label, facet, original);
  }
}
