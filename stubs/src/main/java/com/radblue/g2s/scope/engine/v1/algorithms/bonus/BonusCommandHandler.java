// Stand-in for the base toolkit (not in the repo, not served): the Scope's command handler of the bonus class, called members only.
package com.radblue.g2s.scope.engine.v1.algorithms.bonus;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;
import com.radblue.g2s.smarthost.v1.algorithms.bonus.BonusAlgorithm;

/**
 * Handles no bonus command itself (the host answers an EGM bonus request with G2S_APX008); it subscribes to the
 * events of {@link #createEventSubscriptionFilterSet()} when started, which subclasses choose.
 */
public class BonusCommandHandler
    extends HostAlgorithmCommandHandlerSkeleton<com.radblue.g2s.smarthost.v1.algorithms.bonus.BonusAlgorithmConfig> {

  public BonusCommandHandler(final BonusAlgorithm algorithm) {
    super(algorithm);
  }
}
