// Stand-in for the base toolkit (not in the repo, not served): draws central outcomes for one game configuration, called members only.
package com.radblue.gsa.g2s.common.outcome;

import com.radblue.gsa.g2s.core.types.G2sMeterValue;

public interface OutcomeGenerator {
  OutcomeResult getCentralOutcome(long transactionId, G2sMeterValue wagerAmount, G2sMeterValue currentBankBalance,
      PresentationData egmPresentationData, GameState prevGameInstState, GameState newGameInstState,
      OutcomeIdGenerator outcomeIdGenerator);

  /** A new game instance state for the device, starting from the generator's initial state. */
  GameState getInstanceState(long deviceId);

  String getVersion();

  void deinitialize();
}
