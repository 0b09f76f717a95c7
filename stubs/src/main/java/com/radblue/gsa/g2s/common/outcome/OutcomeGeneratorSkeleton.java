// Stand-in for the base toolkit (not in the repo, not served): base class of outcome generators, called members only.
package com.radblue.gsa.g2s.common.outcome;

public abstract class OutcomeGeneratorSkeleton implements OutcomeGenerator {
  protected OutcomeGeneratorSkeleton() {
  }

  @Override
  public String toString() {
    return getClass().getSimpleName();
  }
}
