/*
 * Config that names RgsGtkNoteDispenserAlgorithm as the algorithm class, with fixed titles, on top
 * of NoteDispenserAlgorithmConfig. The public two-argument constructor delegates to the protected
 * one, the only path that hands an algorithm class and titles to the superclass; the copy
 * constructor rebuilds from any HostAlgorithmConfig instead.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.notedispenser;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.notedispenser.NoteDispenserAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.notedispenser.NoteDispenserAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/**
 * RGS GTK note dispenser algorithm config
 */
public class RgsGtkNoteDispenserAlgorithmConfig
        extends NoteDispenserAlgorithmConfig
{
    /**
     * Constructor
     *
     * @param schemaVersion
     * @param hostId
     */
    public RgsGtkNoteDispenserAlgorithmConfig( final G2SSchemaVersion schemaVersion, final HostId hostId )
    {
        // Supplies the fixed algorithm class, display title and logger title; only schema version
        // and host id vary per instance.
        this( schemaVersion, RgsGtkNoteDispenserAlgorithm.class, "RGS GTK Note Dispenser", "gtk-note-dispenser",
                hostId );
    }


    /**
     * Copy constructor, use this for cloning object
     *
     * @throws com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig.HostAlgorithmConfigException
     */
    public RgsGtkNoteDispenserAlgorithmConfig( final HostAlgorithmConfig config )
            throws HostAlgorithmConfig.HostAlgorithmConfigException
    {
        // Any HostAlgorithmConfigException comes from the superclass copy and propagates
        // unchanged.
        super( config );
    }


    // Protected constructor for sub classes
    protected RgsGtkNoteDispenserAlgorithmConfig( final G2SSchemaVersion schemaVersion,
                                               final Class<? extends NoteDispenserAlgorithm> algorithmClass,
                                               final String title, final String loggerTitle, final HostId hostId )
    {
        // Subclasses may pass any NoteDispenserAlgorithm subtype and their own titles here.
        super( schemaVersion, algorithmClass, title, loggerTitle, hostId );
    }
}
