// Stand-in for the base toolkit (not in the repo, not served): base class of outcome factories, called members only.
package com.radblue.gsa.g2s.common.outcome;

public abstract class OutcomeFactorySkeleton implements OutcomeFactory {
  protected OutcomeFactorySkeleton() {
  }

  @Override
  public String toString() {
    return getClass().getSimpleName();
  }
}
