// Stand-in for the base toolkit (not in the repo, not served): a G2S EGM identifier, called members only.
package com.radblue.gsa.g2s.core.types;

public final class EgmId extends G2sTextValue<EgmId> {
  private static final long serialVersionUID = 1L;

  public static final EgmId UNDEFINED = new EgmId("");

  private EgmId(final String value) {
    super(value);
  }

  public static EgmId getInstance(final String value) {
    return new EgmId(value);
  }

  public String getEgmId() {
    return getValue();
  }
}
