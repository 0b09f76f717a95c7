// Stand-in for the base toolkit (not in the repo, not served): the command handler of the game play host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.gameplay;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;

/** Handles no gamePlay command itself; subclasses add their {@code gamePlay<Command>} methods. */
public class GamePlayCommandHandler extends HostAlgorithmCommandHandlerSkeleton<GamePlayAlgorithmConfig> {

  public GamePlayCommandHandler(final GamePlayAlgorithm algorithm) {
    super(algorithm);
  }
}
