// Stand-in for the base toolkit (not in the repo, not served): the command handler of the option config host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.optionconfig;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;

/** Handles no optionConfig command itself; subclasses add their {@code optionConfig<Command>} methods. */
public class OptionConfigCommandHandler extends HostAlgorithmCommandHandlerSkeleton<OptionConfigAlgorithmConfig> {

  public OptionConfigCommandHandler(final OptionConfigAlgorithm algorithm) {
    super(algorithm);
  }
}
