// Stand-in for the base toolkit (not in the repo, not served): a G2S host identifier, called members only.
package com.radblue.gsa.g2s.core.types;

public final class HostId extends G2sNumberValue<HostId> {
  private static final long serialVersionUID = 1L;

  public static final HostId ZERO = new HostId(0L);

  private HostId(final long value) {
    super(value);
  }

  public static HostId getInstance(final long value) {
    return new HostId(value);
  }
}
