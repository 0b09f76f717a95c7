// Stand-in for the base toolkit (not in the repo, not served): the command handler of the central host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.central;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSource;

/**
 * Handles no central command itself; subclasses add their {@code central<Command>} methods and answer with
 * sendResponse, or with sendErrorResponse (e.g. a G2S error code such as GTK_CLX002).
 */
public class CentralCommandHandler extends HostAlgorithmCommandHandlerSkeleton<CentralAlgorithmConfig> {

  public CentralCommandHandler(final HostAlgorithmCommandHandlerSource source) {
    super(source);
  }
}
