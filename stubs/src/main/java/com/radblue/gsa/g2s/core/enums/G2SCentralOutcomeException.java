// Stand-in for the base toolkit (not in the repo, not served): the central outcome exception codes (open to vendor codes), called members only.
package com.radblue.gsa.g2s.core.enums;

import com.radblue.gsa.core.types.GsaEnum;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import uber.prime.types.Displayable;

/** Every instance registers under its code; a vendor subclass adds its codes once it is loaded. */
public class G2SCentralOutcomeException implements GsaEnum, Displayable, Serializable {
  private static final long serialVersionUID = 1L;

  private static final Map<Integer, G2SCentralOutcomeException> BY_CODE = new ConcurrentHashMap<>();

  public static final G2SCentralOutcomeException OUTCOME_AWARDED = new G2SCentralOutcomeException(0, "Outcome awarded.");
  public static final G2SCentralOutcomeException AWAITING_OUTCOME = new G2SCentralOutcomeException(1, "Awaiting outcome.");

  private final int code;
  private final String text;

  protected G2SCentralOutcomeException(final int code, final String text) {
    this.code = code;
    this.text = text;
    BY_CODE.put(code, this);
  }

  public static G2SCentralOutcomeException getInstance(final int code) {
    final G2SCentralOutcomeException result = BY_CODE.get(code);
    if (result == null) {
      throw new IllegalArgumentException("Code " + code + " is not a valid G2SCentralOutcomeException");
    }
    return result;
  }

  public int getCode() {
    return code;
  }

  public String getText() {
    return text;
  }

  public boolean isZero() {
    return code == 0;
  }

  @Override
  public String getFacet() {
    return Integer.toString(code);
  }

  @Override
  public String toNaturalString() {
    return getFacet();
  }

  @Override
  public String toDisplayable() {
    return text + " [" + code + "]";
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof G2SCentralOutcomeException && ((G2SCentralOutcomeException) other).code == code;
  }

  @Override
  public int hashCode() {
    return code;
  }

  @Override
  public String toString() {
    return toDisplayable();
  }
}
