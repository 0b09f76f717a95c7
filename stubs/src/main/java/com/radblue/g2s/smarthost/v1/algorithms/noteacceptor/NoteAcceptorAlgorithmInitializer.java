// Stand-in for the base toolkit (not in the repo, not served): the startup of the note acceptor host algorithm, called members only.
package com.radblue.g2s.smarthost.v1.algorithms.noteacceptor;

import com.radblue.g2s.smarthost.v1.algorithms.AlgorithmInitializerSkeleton;
import com.radblue.gsa.g2s.devices.NoteAcceptorDevice;

/** Processes each note acceptor device of the EGM in turn; stops at the first device whose processing fails. */
public class NoteAcceptorAlgorithmInitializer extends AlgorithmInitializerSkeleton {

  public NoteAcceptorAlgorithmInitializer(final NoteAcceptorAlgorithm algorithm) {
    super(algorithm);
  }

  @Override
  public boolean execute() {
    for (final NoteAcceptorDevice device : getAllOwnedDevices(NoteAcceptorDevice.class)) {
      if (!processDevice(device)) {
        getAlgorithm().warnf("The startup of %s failed", device);
        return false;
      }
    }
    return true;
  }

  /** Hook: the startup requests for one device; false when one fails. The base sends none. */
  protected boolean processDevice(final NoteAcceptorDevice device) {
    infof("Note acceptor startup for %s", device);
    return true;
  }
}
