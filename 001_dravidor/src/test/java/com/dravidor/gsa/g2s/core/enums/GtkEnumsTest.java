/*
 * Checks the lookup rules of the GTK enums: code enums map an integer to a constant and fall back
 * to a fixed constant for an unknown code; facet enums match text regardless of case and refuse an
 * unknown facet with IllegalArgumentException; open enums make a fresh value for an unknown facet.
 * The last test writes enum attributes with the library's G2sDomBuilder and reads them back with
 * GtkG2sDomBuilder.fetchAttribute, which returns the supplied default when the attribute is
 * absent.
 */
package com.dravidor.gsa.g2s.core.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.dravidor.gsa.g2s.core.types.GtkG2sDomBuilder;
import com.dravidor.gsa.g2s.core.types.SchemaLoader;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;

import org.junit.Test;
import org.w3c.dom.Element;

public class GtkEnumsTest {

  @Test
  public void codeEnumsFindTheirCodeAndFallBackForAnUnknownOne() {
    assertSame(GTKCabinetEgmCashoutException.CASHOUT_EXCEEDS_HOPPER_LIMIT, GTKCabinetEgmCashoutException.getInstance(3));
    assertSame(GTKCabinetEgmCashoutException.CASHOUT_EXCEEDS_NOTE_ACCEPTOR_LIMIT, GTKCabinetEgmCashoutException.getInstance(4));
    // Code 42 matches no defined code, so each getInstance returns that enum's own fallback
    // constant, and the fallback differs from enum to enum.
    assertSame(GTKCabinetEgmCashoutException.CASHOUT_ABORTED, GTKCabinetEgmCashoutException.getInstance(42));
    assertSame(GTKEgmNoteException.NOTE_ACCEPTOR_ERROR, GTKEgmNoteException.getInstance(42));
    assertSame(GTKGameConfigChangeException.UNDEFINED_EXCEPTION, GTKGameConfigChangeException.getInstance(42));
    assertSame(GTKHostNoteException.REDEMPTION_DENIED4, GTKHostNoteException.getInstance(4));
    assertSame(GTKHostNoteException.REDEMPTION_DENIED99, GTKHostNoteException.getInstance(42));
    // getFacet gives the code as its decimal text, "4" for code 4.
    assertEquals("4", GTKCabinetEgmCashoutException.CASHOUT_EXCEEDS_NOTE_ACCEPTOR_LIMIT.getFacet());
  }

  @Test
  public void facetEnumsIgnoreCaseAndRefuseAnUnknownFacet() {
    // Prefix and suffix are written in mixed case to show that matching ignores case.
    assertSame(GTKCashoutMethod.PAY_BY_HOPPER, GTKCashoutMethod.getInstance("gtk_PAYHOPPER"));
    assertSame(GTKMasterResetState.ABORTED, GTKMasterResetState.getInstance("GTK_aborted"));
    try {
      GTKCashoutRequestState.getInstance("GTK_unknown");
      fail("an unknown facet is refused");
    } catch (final IllegalArgumentException expected) {
      // refused
    }
  }

  @Test
  public void openEnumsMakeANewValueForAnUnknownFacet() {
    assertSame(GTKHostNoteAction.REJECT, GTKHostNoteAction.getInstance("GTK_reject"));
    // The unknown facet yields a value that keeps its text, is absent from values() and is built
    // anew on each call, so such values cannot be compared by identity.
    final GTKNoteState unknown = GTKNoteState.getInstance("GTK_vendorState");
    assertEquals("GTK_vendorState", unknown.getFacet());
    assertFalse(GTKNoteState.values().contains(unknown));
    assertNotSame(unknown, GTKNoteState.getInstance("GTK_vendorState"));
  }

  @Test
  public void fetchAttributeReadsTheFacetOrCodeAndOtherwiseTheDefault() {
    final G2SSchemaVersion schema = G2SSchemaVersion.getInstance(SchemaLoader.class);
    // The element is built and filled by G2sDomBuilder under the "gtk" prefix and read by
    // GtkG2sDomBuilder, so the two must agree on how attributes are named.
    final Element element = G2sDomBuilder.createNewElement(schema, "gtk", "note");
    G2sDomBuilder.attachAttribute(schema, "gtk", element, "hostAction", GTKHostNoteAction.REJECT);
    G2sDomBuilder.attachAttribute(schema, "gtk", element, "hostException", GTKHostNoteException.REDEMPTION_DENIED2);

    assertSame(GTKHostNoteAction.REJECT, GtkG2sDomBuilder.fetchAttribute(element, "hostAction", GTKHostNoteAction.REDEEM));
    assertSame(GTKHostNoteException.REDEMPTION_DENIED2,
        GtkG2sDomBuilder.fetchAttribute(element, "hostException", GTKHostNoteException.REDEMPTION_AUTHORIZED));
    // cashoutMethod and egmException were never attached, so fetchAttribute returns the very
    // default instances passed in.
    assertSame(GTKCashoutMethod.PAY_BY_VOUCHER, GtkG2sDomBuilder.fetchAttribute(element, "cashoutMethod", GTKCashoutMethod.PAY_BY_VOUCHER));
    assertSame(GTKEgmNoteException.REDEMPTION_SUCCESSFUL,
        GtkG2sDomBuilder.fetchAttribute(element, "egmException", GTKEgmNoteException.REDEMPTION_SUCCESSFUL));
  }
}
