// Stand-in for the base toolkit (not in the repo, not served): the command handler of the note acceptor host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.noteacceptor;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmCommandHandlerSkeleton;

/** Handles no note acceptor command itself; subclasses add their {@code noteAcceptor<Command>} methods. */
public class NoteAcceptorCommandHandler extends HostAlgorithmCommandHandlerSkeleton<NoteAcceptorAlgorithmConfig> {

  public NoteAcceptorCommandHandler(final NoteAcceptorAlgorithm algorithm) {
    super(algorithm);
  }
}
