/*
 * Extends PlayerAlgorithm for the v1 smart host and passes a player service API on to its command
 * handler. The annotated two-argument constructor delegates with a null service API, while the
 * three-argument one lets a caller supply it. Initialization and string form are trivial
 * overrides.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.player;

import com.radblue.g2s.smarthost.v1.algorithms.player.PlayerAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.services.player.PlayerServiceApi;

import uber.prime.utils.ClassUtil;

/**
 * RGS GTK player algorithm for the RGS G2S v1 smart host
 */
public final class RgsGtkPlayerAlgorithm
        extends PlayerAlgorithm
{
    /**
     * Constructor
     * @param config
     * @param egm
     */
    @ClassUtil.NewInstanceConstructor
    public RgsGtkPlayerAlgorithm( final RgsGtkPlayerAlgorithmConfig config, final CoreSmartHostEgm egm )
    {
        // No player service API is supplied on this path.
        this( config, egm, null );
    }


    /**
     * Constructor
     *
     * @param config
     * @param egm
     * @param playerServiceApi
     */
    public RgsGtkPlayerAlgorithm( final RgsGtkPlayerAlgorithmConfig config,
                                    final CoreSmartHostEgm egm,
                                    final PlayerServiceApi playerServiceApi )
    {
        super( config, egm, playerServiceApi );
    }


    /** {@inheritDoc} */
    @Override
    public boolean initAlgorithm()
    {
        // Succeeds unconditionally without calling the superclass initAlgorithm.
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public String toString()
    {
        return "RgsGtkPlayerAlgorithm( " + super.toString() + " )";
    }

    /** {@inheritDoc} */
    @Override
    protected void registerCommandHandlers()
    {
        // The handler gets this instance and the API from getPlayerServiceApi, not from a field
        // here; its filter set is created empty.
        registerCommandHandler( new RgsGtkPlayerCommandHandler( this, getPlayerServiceApi() ) );
    }
}
