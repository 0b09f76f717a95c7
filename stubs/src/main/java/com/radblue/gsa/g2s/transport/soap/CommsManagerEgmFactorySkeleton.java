// Stand-in for the base toolkit (not in the repo, not served): base of the EGM factories, reporting new EGMs, called members only.
package com.radblue.gsa.g2s.transport.soap;

import com.radblue.gsa.g2s.transport.commsmanager.CommsManagerEGM;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import uber.prime.logger.LoggerFacade;

/** Base of the EGM factories: a subclass reports each EGM it creates; the listeners hear of it. */
public abstract class CommsManagerEgmFactorySkeleton implements CommsManagerEgmFactory {
  private final List<Consumer<CommsManagerEGM>> listeners = new CopyOnWriteArrayList<>();

  public void addNewEgmListener(final Consumer<CommsManagerEGM> listener) {
    listeners.add(listener);
  }

  /** Tells the listeners of a newly created EGM (a failing listener propagates its exception). */
  protected void reportNewEgm(final CommsManagerEGM egm) {
    LoggerFacade.infof("New EGM %s", egm);
    for (final Consumer<CommsManagerEGM> listener : listeners) {
      listener.accept(egm);
    }
  }
}
