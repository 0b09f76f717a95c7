// Stand-in for the base toolkit (not in the repo, not served): opaque presentation bytes of an outcome, called members only.
package com.radblue.gsa.g2s.common.outcome;

import java.io.Serializable;
import java.util.Arrays;

import uber.prime.utils.BASE64Util;

/** Immutable presentation data bytes (never null; empty when absent), with a Base64 text form. */
public class PresentationData implements Serializable {
  private static final long serialVersionUID = 1L;

  private final byte[] data;

  public PresentationData() {
    this((byte[]) null);
  }

  public PresentationData(final byte[] data) {
    this.data = data == null ? new byte[0] : data.clone();
  }

  /** From Base64 text; null or empty text gives empty data. */
  public PresentationData(final String base64) {
    this(base64 == null || base64.trim().isEmpty() ? null : BASE64Util.decode(base64.trim()));
  }

  public PresentationData(final PresentationData other) {
    this(other == null ? null : other.data);
  }

  public byte[] getPresentationData() {
    return this.data.clone();
  }

  public boolean isEmpty() {
    return this.data.length == 0;
  }

  /** The Base64 text of the data ("" when empty). */
  public String toBas64() {
    return this.data.length == 0 ? "" : BASE64Util.encode(this.data);
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof PresentationData && Arrays.equals(this.data, ((PresentationData) other).data);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(this.data);
  }

  @Override
  public String toString() {
    return "PresentationData(" + this.data.length + " bytes)";
  }
}
