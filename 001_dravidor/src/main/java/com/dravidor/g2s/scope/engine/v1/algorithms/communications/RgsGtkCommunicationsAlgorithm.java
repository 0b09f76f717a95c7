package com.dravidor.g2s.scope.engine.v1.algorithms.communications;

import com.radblue.g2s.smarthost.v1.algorithms.communications.CommunicationsAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/**
 * Class to define the communications algorithm for GTK. Use this class to
 * override default behavior of generic communications algorithm. If no default
 * behavior needs to be overriden, this can be used as-is.
 */
public final class RgsGtkCommunicationsAlgorithm extends CommunicationsAlgorithm
{
    /**
     * Constructor for use by external entities
     *
     * @param cfg  config information
     * @param egm  egm served by algorithm
     */
    @ClassUtil.NewInstanceConstructor
    public RgsGtkCommunicationsAlgorithm(final RgsGtkCommunicationsAlgorithmConfig cfg, final CoreSmartHostEgm egm)
    {
        // Only the GTK communications config type is accepted, so the config class and the
        // algorithm class stay paired.
        super(cfg, egm);
    }

    /**
     * Does no setup of its own and always reports true.
     */
    public boolean initAlgorithm()
    {
        return true;
    }

    /**
     * Gets a human readable string describing this class.
     *
     * @return the description, for logging and debugging purposes
     */
    @Override
    public String toString()
    {
        // Wraps the superclass text, for example RgsGtkCommunicationsAlgorithm( <superclass text>
        // ).
        return "RgsGtkCommunicationsAlgorithm( " + super.toString() + " )";
    }

    protected void registerCommandHandlers()
    {
        // Registers exactly one handler, the GTK subclass, bound to this instance.
        registerCommandHandler(new RgsGtkCommunicationsCommandHandler(this));
    }
}
