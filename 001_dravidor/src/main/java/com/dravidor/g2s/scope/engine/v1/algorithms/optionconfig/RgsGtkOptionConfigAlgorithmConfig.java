/*
 * Config binding RgsGtkOptionConfigAlgorithm to OptionConfigAlgorithmConfig with fixed titles. The
 * two-argument constructor routes through the protected constructor, the only path that passes an
 * algorithm class and titles to the superclass; the copy constructor rebuilds from any
 * HostAlgorithmConfig.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.optionconfig;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.optionconfig.OptionConfigAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.optionconfig.OptionConfigAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/**
 * RGS GTK option config algorithm config
 */
public class RgsGtkOptionConfigAlgorithmConfig
        extends OptionConfigAlgorithmConfig
{
    /**
     * Constructor
     *
     * @param schemaVersion
     * @param hostId
     */
    public RgsGtkOptionConfigAlgorithmConfig( final G2SSchemaVersion schemaVersion, final HostId hostId )
    {
        // Only schema version and host id come from the caller; the class, title "RGS GTK Option
        // Config" and logger title are fixed.
        this( schemaVersion, RgsGtkOptionConfigAlgorithm.class, "RGS GTK Option Config", "gtk-option-config", hostId );
    }


    /**
     * Copy constructor, use this for cloning object
     *
     * @throws com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig.HostAlgorithmConfigException
     */
    public RgsGtkOptionConfigAlgorithmConfig( final HostAlgorithmConfig config )
            throws HostAlgorithmConfig.HostAlgorithmConfigException
    {
        // May throw HostAlgorithmConfigException from the superclass copy.
        super( config );
    }


    // Protected constructor for sub classes
    protected RgsGtkOptionConfigAlgorithmConfig( final G2SSchemaVersion schemaVersion,
                                               final Class<? extends OptionConfigAlgorithm> algorithmClass,
                                               final String title, final String loggerTitle, final HostId hostId )
    {
        // Lets a subclass substitute another OptionConfigAlgorithm subtype and its own titles.
        super( schemaVersion, algorithmClass, title, loggerTitle, hostId );
    }
}
