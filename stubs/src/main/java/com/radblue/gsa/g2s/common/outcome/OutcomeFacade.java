// Stand-in for the base toolkit (not in the repo, not served): the outcome service's entry point for one game configuration, called members only.
package com.radblue.gsa.g2s.common.outcome;

import com.radblue.gsa.g2s.core.types.G2sMeterValue;

public interface OutcomeFacade {
  OutcomeResult getCentralOutcome(long transactionId, G2sMeterValue wagerAmount, G2sMeterValue currentBankBalance,
      PresentationData egmPresentationData);

  void commitCentralOutcome(long transactionId);

  OutcomeGenerator getGenerator();

  GameState getState();
}
