/*
 * Extends OptionConfigAlgorithm for the v1 smart host, overriding only initialization, string form
 * and handler registration; its constructor takes only RgsGtkOptionConfigAlgorithmConfig.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.optionconfig;

import com.radblue.g2s.smarthost.v1.algorithms.optionconfig.OptionConfigAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

/**
 * RGS GTK option config algorithm for the RGS G2S v1 smart host
 */
public final class RgsGtkOptionConfigAlgorithm
        extends OptionConfigAlgorithm
{
    /**
     * Constructor
     * @param config
     * @param egm
     */
    @ClassUtil.NewInstanceConstructor
    public RgsGtkOptionConfigAlgorithm( final RgsGtkOptionConfigAlgorithmConfig config, final CoreSmartHostEgm egm )
    {
        super( config, egm );
    }


    /** {@inheritDoc} */
    @Override
    public boolean initAlgorithm()
    {
        // Always reports success; the superclass initAlgorithm is skipped.
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        // Text is the superclass text inside "RgsGtkOptionConfigAlgorithm( ... )".
        return "RgsGtkOptionConfigAlgorithm( " + super.toString() + " )";
    }

    /** {@inheritDoc} */
    @Override
    protected void registerCommandHandlers()
    {
        // One handler, bound to this instance, with an empty event subscription filter set.
        registerCommandHandler( new RgsGtkOptionConfigCommandHandler( this ) );
    }
}
