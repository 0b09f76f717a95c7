/*
 * Builds the configuration for the GTK cabinet algorithm, either from a schema version and host id
 * or from an existing HostAlgorithmConfig. The public two-argument constructor fills in
 * GtkCabinetAlgorithm as the algorithm class, "GTK Cabinet" as the title and "cabinet" as the
 * logger title. It then chains to the protected constructor, which passes all five values
 * unchanged to CabinetAlgorithmConfig.
 */
package com.dravidor.g2s.smarthost.algorithms.cabinet;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.cabinet.CabinetAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

/**
 * Configuration for the Cabinet Algorithm
 */
public class GtkCabinetAlgorithmConfig
        extends CabinetAlgorithmConfig {
    
    //
    // Constructors
    //
    public GtkCabinetAlgorithmConfig( final G2SSchemaVersion schemaVersion, 
                                      final HostId           hostId        )
    {
        // The fixed class and titles are supplied here, so a subclass can reuse the protected
        // constructor with its own values.
        this( schemaVersion, 
              GtkCabinetAlgorithm.class, 
              "GTK Cabinet",
              "cabinet",
              hostId    );
    }

    @SuppressWarnings( "unused" )
    public GtkCabinetAlgorithmConfig( final HostAlgorithmConfig config ) 
            throws HostAlgorithmConfig.HostAlgorithmConfigException
    {
        // Any HostAlgorithmConfigException raised by the base constructor propagates to the
        // caller.
        super( config );
    }

    
    //
    // Protected Constructors
    //
    protected GtkCabinetAlgorithmConfig( final G2SSchemaVersion                         schemaVersion,
                                      final Class<? extends GtkCabinetAlgorithm> algorithmClass,
                                      final String                                       title,
                                      final String                                       loggerTitle,
                                      final HostId                                       hostId       )
    {
        // The class parameter is limited to GtkCabinetAlgorithm and its subclasses.
        super( schemaVersion,
               algorithmClass,
               title, 
               loggerTitle,
               hostId       );
    }


}
