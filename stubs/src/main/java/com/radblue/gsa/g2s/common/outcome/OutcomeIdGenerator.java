// Stand-in for the base toolkit (not in the repo, not served): source of central outcome ids, called members only.
package com.radblue.gsa.g2s.common.outcome;

public interface OutcomeIdGenerator {
  /** A new id, unique and greater than every id given before. */
  long nextOutcomeId();
}
