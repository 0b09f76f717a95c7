package com.dravidor.g2s.scope.engine.v1.algorithms.notecceptor;

import com.dravidor.g2s.smarthost.algorithms.noteacceptor.GtkNoteAcceptorAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/**
 * RGS GTK note acceptor algorithm config
 */
public class RgsGtkNoteAcceptorAlgorithmConfig
        extends GtkNoteAcceptorAlgorithmConfig
{
    /**
     * Constructor, not high performance by default
     *
     * @param schemaVersion
     * @param hostId
     */
    public RgsGtkNoteAcceptorAlgorithmConfig( final G2SSchemaVersion schemaVersion, final HostId hostId )
    {
        // Delegates with highPerformance set to false, so callers that omit the flag get the
        // default mode.
        this( schemaVersion, hostId, false );
    }


    /**
     * Constructor
     *
     * @param schemaVersion
     * @param hostId
     * @param highPerformance
     */
    public RgsGtkNoteAcceptorAlgorithmConfig( final G2SSchemaVersion schemaVersion, final HostId hostId, final boolean highPerformance )
    {
        // Ties this config to RgsGtkNoteAcceptorAlgorithm with fixed title and logger title
        // strings, so every instance built here shares them.
        super( schemaVersion, RgsGtkNoteAcceptorAlgorithm.class, "RGS GTK Note Acceptor", "gtk-note-acceptor", hostId,
                highPerformance );
    }


    /**
     * Copy constructor, use this for cloning object
     *
     * @throws com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig.HostAlgorithmConfigException
     */
    public RgsGtkNoteAcceptorAlgorithmConfig( final HostAlgorithmConfig config )
            throws HostAlgorithmConfig.HostAlgorithmConfigException
    {
        // Copies from any HostAlgorithmConfig; a HostAlgorithmConfigException from the superclass
        // passes through unchanged.
        super( config );
    }
}
