// Stand-in for the base toolkit (not in the repo, not served): a G2S denomination in millicents, called members only.
package com.radblue.gsa.g2s.core.types;

public class G2sDenomId extends G2sMeterValue {
  private static final long serialVersionUID = 1L;

  public static final G2sDenomId ZERO = new G2sDenomId(0L);
  public static final G2sDenomId UNKNOWN = new G2sDenomId(0L);
  public static final G2sDenomId DEFAULT = new G2sDenomId(1000L);
  public static final G2sDenomId COIN_PENNY = new G2sDenomId(1000L);
  public static final G2sDenomId COIN_NICKLE = new G2sDenomId(5000L);
  public static final G2sDenomId COIN_DIME = new G2sDenomId(10000L);
  public static final G2sDenomId COIN_QUARTER = new G2sDenomId(25000L);

  protected G2sDenomId(final long value) {
    super(value);
  }

  public static G2sDenomId getInstance(final long value) {
    return new G2sDenomId(value);
  }

  @Override
  public G2sDenomId multiplyBy(final int count) {
    return new G2sDenomId(getValue() * count);
  }
}
