// Stand-in for the base toolkit (not in the repo, not served): base class of outcome facades, called members only.
package com.radblue.gsa.g2s.common.outcome;

public abstract class OutcomeFacadeSkeleton implements OutcomeFacade {
  protected OutcomeFacadeSkeleton() {
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "( " + getGenerator() + " )";
  }
}
