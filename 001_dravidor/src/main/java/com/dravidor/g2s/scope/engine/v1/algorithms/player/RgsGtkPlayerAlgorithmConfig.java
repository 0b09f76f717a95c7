/*
 * Config binding RgsGtkPlayerAlgorithm to PlayerAlgorithmConfig with fixed display and logger
 * titles. The public two-argument constructor funnels through the protected one, the only path
 * that passes a class and titles to the superclass; the copy constructor instead rebuilds from any
 * HostAlgorithmConfig.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.player;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.player.PlayerAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.player.PlayerAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/**
 * RGS GTK player algorithm config
 */
public class RgsGtkPlayerAlgorithmConfig
        extends PlayerAlgorithmConfig
{
    /**
     * Constructor
     *
     * @param schemaVersion
     * @param hostId
     */
    public RgsGtkPlayerAlgorithmConfig( final G2SSchemaVersion schemaVersion, final HostId hostId )
    {
        // Fixes the class, title "RGS GTK Player" and logger title "gtk-player"; callers choose
        // only schema version and host id.
        this( schemaVersion, RgsGtkPlayerAlgorithm.class, "RGS GTK Player", "gtk-player", hostId );
    }


    /**
     * Copy constructor, use this for cloning object
     *
     * @throws HostAlgorithmConfigException
     */
    public RgsGtkPlayerAlgorithmConfig( final HostAlgorithmConfig config )
            throws HostAlgorithmConfig.HostAlgorithmConfigException
    {
        // A HostAlgorithmConfigException from the superclass copy propagates to the caller.
        super( config );
    }


    // Protected constructor for sub classes
    protected RgsGtkPlayerAlgorithmConfig( final G2SSchemaVersion schemaVersion,
                                               final Class<? extends PlayerAlgorithm> algorithmClass,
                                               final String title, final String loggerTitle, final HostId hostId )
    {
        // Subclasses may name another PlayerAlgorithm subtype and their own titles.
        super( schemaVersion, algorithmClass, title, loggerTitle, hostId );
    }
}
