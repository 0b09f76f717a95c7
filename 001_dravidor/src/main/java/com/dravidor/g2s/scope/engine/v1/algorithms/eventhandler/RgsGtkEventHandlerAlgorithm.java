/*
 * Event-handler algorithm tied to its own config type. The constructor passes the config and EGM
 * to the superclass, and initAlgorithm returns true without doing any setup of its own.
 * registerCommandHandlers registers one RgsGtkEventHandlerCommandHandler that is built around this
 * instance.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.eventhandler;

import com.radblue.g2s.smarthost.v1.algorithms.eventhandler.EventHandlerAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

public final class RgsGtkEventHandlerAlgorithm extends EventHandlerAlgorithm {

    @ClassUtil.NewInstanceConstructor
    public RgsGtkEventHandlerAlgorithm(final RgsGtkEventHandlerAlgorithmConfig config, final CoreSmartHostEgm egm) {
        super(config, egm);
    }

    @Override
    public boolean initAlgorithm() {
        return true;
    }

    @Override
    public String toString() {
        // Wraps the superclass text in the simple class name, giving for example
        // "RgsGtkEventHandlerAlgorithm( <superclass text> )".
        return RgsGtkEventHandlerAlgorithm.class.getSimpleName() + "( " + super.toString() + " )";
    }

    @Override
    protected void registerCommandHandlers() {
        super.registerCommandHandler(new RgsGtkEventHandlerCommandHandler(this));
    }
}
