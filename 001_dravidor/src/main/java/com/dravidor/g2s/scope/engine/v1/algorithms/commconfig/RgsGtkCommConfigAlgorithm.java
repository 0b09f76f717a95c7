package com.dravidor.g2s.scope.engine.v1.algorithms.commconfig;

import com.radblue.g2s.smarthost.v1.algorithms.commconfig.CommConfigAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/**
 * Class to define the comm config algorithm for GTK. Use this class to
 * override default behavior of generic comm config algorithm. If no default
 * behavior needs to be overriden, this can be used as-is.
 */
public final class RgsGtkCommConfigAlgorithm extends CommConfigAlgorithm
{
    /**
     * CommConfigAlgorithm Constructor.
     * @param config algorithm configuration
     * @param egm egm served by algorithm
     */
    @ClassUtil.NewInstanceConstructor
    public RgsGtkCommConfigAlgorithm(final RgsGtkCommConfigAlgorithmConfig config, final CoreSmartHostEgm egm)
    {
        // Only the GTK config type is accepted, so the config class and the algorithm class stay
        // paired.
        super(config, egm);
    }

    /**
     * Does no setup of its own and always reports true.
     */
    public boolean initAlgorithm()
    {
        return true;
    }

    /**
     * @return a string representing this algorithm
     */
    @Override
    public String toString()
    {
        return "RgsGtkCommConfigAlgorithm( " + super.toString() + " )";
    }

    /**
     * Registers exactly one handler, the GTK subclass, bound to this instance.
     */
    protected void registerCommandHandlers()
    {
        registerCommandHandler(new RgsGtkCommConfigCommandHandler(this));
    }
}
