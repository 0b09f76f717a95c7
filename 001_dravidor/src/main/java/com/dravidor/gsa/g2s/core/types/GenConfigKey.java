/*
 * Immutable composite key of theme, pay table and denomination, ordered and hashed on all three
 * fields so it can key sorted or hashed maps; both string ids must be non-null because compareTo,
 * equals and hashCode call methods on them.
 */
package com.dravidor.gsa.g2s.core.types;

import uber.prime.utils.HashUtil;

public class GenConfigKey implements Comparable<GenConfigKey> {

  private final long denomId;
  private final String payTableId;
  private final String themeId;

  public GenConfigKey(final String themeId, final String payTableId, final long denomId) {
    this.themeId = themeId;
    this.payTableId = payTableId;
    this.denomId = denomId;
  }

  @Override
  public int compareTo(final GenConfigKey obj) {

    int x = this.themeId.compareTo(obj.themeId);
    if (x != 0) {
      return x;
    }

    x = this.payTableId.compareTo(obj.payTableId);
    if (x != 0) {
      return x;
    }

    // Denominations are compared with relational tests rather than subtraction, which could
    // overflow for long values; for example, 5 against 10 gives -1 once theme and pay table
    // already match.
    if (this.denomId < obj.denomId) {
      return -1;
    }

    if (this.denomId > obj.denomId) {
      return 1;
    }

    return 0;
  }

  @Override
  public boolean equals(final Object object) {

    if (object == null) {
      return false;
    }

    if (this == object) {
      return true;
    }

    if (this.getClass() != object.getClass()) {
      return false;
    }

    GenConfigKey tmp = (GenConfigKey) object;
    if (this.themeId.equals(tmp.themeId) && this.payTableId.equals(tmp.payTableId) && (this.denomId == tmp.denomId)) {
      return true;
    }

    return false;
  }

  public long getDenomId() {
    return this.denomId;
  }

  public String getPayTableId() {
    return this.payTableId;
  }

  public String getThemeId() {
    return this.themeId;
  }

  @Override
  public int hashCode() {

    int retval = 17;

    // Each field adds 37 times its hash to 17, so equal keys always hash alike.
    retval += (37 * this.themeId.hashCode());
    retval += (37 * this.payTableId.hashCode());
    retval += (37 * HashUtil.calculate(this.denomId));

    return retval;
  }

  @Override
  public String toString() {
    return this.themeId + "/" + this.payTableId + "/" + this.denomId;
  }
}
