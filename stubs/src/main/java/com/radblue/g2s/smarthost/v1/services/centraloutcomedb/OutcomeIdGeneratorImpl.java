// Stand-in for the base toolkit (not in the repo, not served): the host's central outcome id source, called members only.
package com.radblue.g2s.smarthost.v1.services.centraloutcomedb;

import com.radblue.gsa.g2s.common.outcome.OutcomeIdGenerator;

import java.util.concurrent.atomic.AtomicLong;

/** Ids 1, 2, 3, ... shared by every instance in the JVM, so they stay unique and increasing across instances. */
public class OutcomeIdGeneratorImpl implements OutcomeIdGenerator {
  private static final AtomicLong LAST = new AtomicLong(0L);

  public OutcomeIdGeneratorImpl() {
  }

  @Override
  public long nextOutcomeId() {
    return LAST.incrementAndGet();
  }
}
