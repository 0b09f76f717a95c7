// Stand-in for the base toolkit (not in the repo, not served): a host behaviour script in the Marlie language, called members only.
package com.radblue.g2s.smarthost.v1.scripting.marlie;

/** A named script; the stand-in host only records which script a configuration was built for. */
public final class MarlieScript {
  private final String name;

  public MarlieScript(final String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  @Override
  public String toString() {
    return "MarlieScript( " + name + " )";
  }
}
