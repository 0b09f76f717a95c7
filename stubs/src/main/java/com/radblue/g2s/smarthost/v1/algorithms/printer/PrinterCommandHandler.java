// Stand-in for the base toolkit (not in the repo, not served): the command handler of the printer host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.printer;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;

/** Handles no printer command itself; subclasses add their {@code printer<Command>} methods. */
public class PrinterCommandHandler extends HostAlgorithmCommandHandlerSkeleton<PrinterAlgorithmConfig> {

  public PrinterCommandHandler(final PrinterAlgorithm algorithm) {
    super(algorithm);
  }
}
