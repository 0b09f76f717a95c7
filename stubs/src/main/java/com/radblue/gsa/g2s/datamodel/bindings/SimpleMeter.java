// Stand-in for the base toolkit (not in the repo, not served): a named meter value, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.core.types.G2sMeterValue;

/** An immutable named meter value (e.g. the result of adding a delta to a device meter). */
public class SimpleMeter {
  private final String meterName;
  private final G2sMeterValue value;

  public SimpleMeter(final String meterName, final G2sMeterValue value) {
    this.meterName = meterName;
    this.value = value == null ? G2sMeterValue.ZERO : value;
  }

  public SimpleMeter(final String meterName, final long value) {
    this(meterName, G2sMeterValue.getInstance(value));
  }

  public String getMeterName() {
    return this.meterName;
  }

  public G2sMeterValue getValue() {
    return this.value;
  }

  /** This meter with a delta added. */
  public SimpleMeter add(final long delta) {
    return new SimpleMeter(this.meterName, this.value.getValue() + delta);
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof SimpleMeter && this.meterName.equals(((SimpleMeter) other).meterName)
        && this.value.equals(((SimpleMeter) other).value);
  }

  @Override
  public int hashCode() {
    return this.meterName.hashCode() * 31 + this.value.hashCode();
  }

  @Override
  public String toString() {
    return this.meterName + "=" + this.value.getValue();
  }
}
