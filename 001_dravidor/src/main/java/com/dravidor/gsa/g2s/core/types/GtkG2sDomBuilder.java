/*
 * Abstract G2S DOM builder that adds overloaded helpers turning an element attribute into a GTK
 * enumeration value. Each helper reads the attribute either as an int code or as a string facet,
 * passing the default's code or facet as the fallback. It then maps the value it read back through
 * that type's getInstance, so even the default comes back by decoding it rather than being
 * returned directly. Subclasses supply the schema version to the base builder.
 */
package com.dravidor.gsa.g2s.core.types;

import com.dravidor.gsa.g2s.core.enums.GTKCabinetEgmCashoutException;
import com.dravidor.gsa.g2s.core.enums.GTKCashoutMethod;
import com.dravidor.gsa.g2s.core.enums.GTKCashoutRequestState;
import com.dravidor.gsa.g2s.core.enums.GTKEGMNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKEgmNoteException;
import com.dravidor.gsa.g2s.core.enums.GTKGameConfigChangeException;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteException;
import com.dravidor.gsa.g2s.core.enums.GTKNoteState;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.G2sDomBuilder;

import org.w3c.dom.Element;

import uber.prime.utils.W3CUtils;

/**
 * Base DOM builder with helpers for reading GTK extension attribute types.
 */
public abstract class GtkG2sDomBuilder extends G2sDomBuilder {

  /**
   * @param  element           Base element storing the attribute
   * @param  name              Name of the attribute to fetch
   * @param  defaultValue      Value to be used if no attribute is assigned
   *
   * @return Value of name or defaultValue
   */
  public static GTKCabinetEgmCashoutException fetchAttribute(final Element element, final String name,
      final GTKCabinetEgmCashoutException defaultValue) {
    // Code-based decoding: the attribute is read as an int, then matched to an enumeration
    // constant by that code.
    int i = W3CUtils.getAttribute(element, name, defaultValue.getCode());
    return GTKCabinetEgmCashoutException.getInstance(i);
  }

  public static GTKCashoutMethod fetchAttribute(final Element element, final String name, final GTKCashoutMethod defaultValue) {
    String s = W3CUtils.getAttribute(element, name, defaultValue.getFacet());
    return GTKCashoutMethod.getInstance(s);
  }

  public static GTKCashoutRequestState fetchAttribute(final Element element, final String name, final GTKCashoutRequestState defaultValue) {
    String s = W3CUtils.getAttribute(element, name, defaultValue.getFacet());
    return GTKCashoutRequestState.getInstance(s);
  }

  public static GTKEGMNoteAction fetchAttribute(final Element element, final String name, final GTKEGMNoteAction defaultValue) {
    String s = W3CUtils.getAttribute(element, name, defaultValue.getFacet());
    return GTKEGMNoteAction.getInstance(s);
  }

  public static GTKEgmNoteException fetchAttribute(final Element element, final String name, final GTKEgmNoteException defaultValue) {
    int i = W3CUtils.getAttribute(element, name, defaultValue.getCode());
    return GTKEgmNoteException.getInstance(i);
  }

  public static GTKGameConfigChangeException fetchAttribute(final Element element, final String name, final GTKGameConfigChangeException defaultValue) {
    int i = W3CUtils.getAttribute(element, name, defaultValue.getCode());
    return GTKGameConfigChangeException.getInstance(i);
  }

  public static GTKHostNoteAction fetchAttribute(final Element element, final String name, final GTKHostNoteAction defaultValue) {
    // An unrecognised facet is not rejected: getInstance builds a new non-original
    // GTKHostNoteAction that carries the facet as both its label and its facet.
    String s = W3CUtils.getAttribute(element, name, defaultValue.getFacet());
    return GTKHostNoteAction.getInstance(s);
  }

  public static GTKHostNoteException fetchAttribute(final Element element, final String name, final GTKHostNoteException defaultValue) {
    // A code missing from the enumeration, for example 7, falls back to REDEMPTION_DENIED99 rather
    // than failing.
    int i = W3CUtils.getAttribute(element, name, defaultValue.getCode());
    return GTKHostNoteException.getInstance(i);
  }

  public static GTKNoteState fetchAttribute(final Element element, final String name, final GTKNoteState defaultValue) {
    String s = W3CUtils.getAttribute(element, name, defaultValue.getFacet());
    // As with host note actions, an unknown note state facet yields a new non-original instance
    // instead of an error.
    return GTKNoteState.getInstance(s);
  }

  /**
   * Only subclasses construct builders, and the schema version is passed unchanged to the base
   * builder.
   */
  protected GtkG2sDomBuilder(final G2SSchemaVersion schemaVersion) {
    super(schemaVersion);
  }
}
