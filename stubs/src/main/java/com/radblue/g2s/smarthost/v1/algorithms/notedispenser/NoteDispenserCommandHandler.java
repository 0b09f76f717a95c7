// Stand-in for the base toolkit (not in the repo, not served): the command handler of the note dispenser host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.notedispenser;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;

/** Handles no noteDispenser command itself; subclasses add their {@code noteDispenser<Command>} methods. */
public class NoteDispenserCommandHandler extends HostAlgorithmCommandHandlerSkeleton<NoteDispenserAlgorithmConfig> {

  public NoteDispenserCommandHandler(final NoteDispenserAlgorithm algorithm) {
    super(algorithm);
  }
}
