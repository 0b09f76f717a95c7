package com.dravidor.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnumType;

import java.util.Collection;

/**
 * G2S Extended type: t_noteStates: "GTK_commitAcked", "GTK_commitSent", "GTK_redeemAuth", "GTK_redeemSent"
 */
public final class GTKNoteState extends GsaEnumType {

  public static final GTKNoteState COMMIT_ACKED = new GTKNoteState("Commit ACK-ed", "GTK_commitAcked");
  /**
   * Each constant goes through the two-argument constructor, so it is flagged original.
   */
  public static final GTKNoteState COMMIT_SENT = new GTKNoteState("Commit Send", "GTK_commitSent");

  public static final GTKNoteState REDEEM_AUTH = new GTKNoteState("Redeem Authorized", "GTK_redeemAuth");
  public static final GTKNoteState REDEEM_SENT = new GTKNoteState("Redeem Sent", "GTK_redeemSent");

  public static final String SCHEMA_ELEMENT_NAME = "t_noteStates";

  public static final String SCHEMA_FILE = "g2sExtensions.xsd";

  private static final long serialVersionUID = 1L;

  public static GTKNoteState getDefault() {
    return REDEEM_SENT;
  }

  /**
   * Looks for the corresponding instance, else creates a new one
   *
   * @param  facet of Object
   *
   * @return Instance if found, else a new non-original instance for the facet
   */
  public static GTKNoteState getInstance(final String facet) {

    GTKNoteState value = GsaEnumType.lookup(GTKNoteState.class, facet);
    if (value != null) {
      return value;
    }

    // An unmatched facet never fails or returns null. It gets a new instance flagged non-original,
    // using the facet as its label.
    return new GTKNoteState(facet, facet, false);
  }

  /**
   * Removes all registered values of this type
   */
  public static void reset() {
    // After this, getInstance creates new instances for every facet.
    GsaEnumType.reset(GTKNoteState.class);
  }

  /**
   * @return Collection of all values available
   */
  public static Collection<GTKNoteState> values() {
    return GsaEnumType.fetchValues(GTKNoteState.class);
  }

  private GTKNoteState(final String label, final String facet) {
    this(label, facet, true);
  }

  private GTKNoteState(final String label, final String facet, final boolean original) {
    super(GTKNoteState.class, label, facet, original);
  }
}
