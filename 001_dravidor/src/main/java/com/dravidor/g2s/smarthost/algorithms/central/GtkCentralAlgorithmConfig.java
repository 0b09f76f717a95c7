/*
 * Builds the configuration for the GTK central algorithm, either from a schema version and host id
 * or from an existing HostAlgorithmConfig. The public two-argument constructor fills in
 * GtkCentralAlgorithm as the algorithm class, "GTK Central" as the title and "central" as the
 * logger title. It then chains to the protected constructor, which passes all five values
 * unchanged to CentralAlgorithmConfig.
 */
package com.dravidor.g2s.smarthost.algorithms.central;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.central.CentralAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.central.CentralAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

import uber.prime.utils.ClassUtil;

public class GtkCentralAlgorithmConfig
        extends CentralAlgorithmConfig
{

    //
    // Constructors
    //
    public GtkCentralAlgorithmConfig( final G2SSchemaVersion schemaVersion,
                                      final HostId           hostId        )
    {
        // The fixed class and titles are supplied here, so a subclass can reuse the protected
        // constructor with its own values.
        this( schemaVersion,
                GtkCentralAlgorithm.class,
                "GTK Central",
                "central",
                hostId  );
    }

    /**
     * Unlike the two-argument constructor, this one carries the NewInstanceConstructor marker.
     */
    @ClassUtil.NewInstanceConstructor
    @SuppressWarnings("unused")
    public GtkCentralAlgorithmConfig( final HostAlgorithmConfig config )
            throws HostAlgorithmConfig.HostAlgorithmConfigException
    {
        // Any HostAlgorithmConfigException raised by the base constructor propagates to the
        // caller.
        super( config );
    }

    protected GtkCentralAlgorithmConfig( final G2SSchemaVersion                      schemaVersion,
                                      final Class<? extends CentralAlgorithm> algorithmClass,
                                      final String                            title,
                                      final String                            loggerTitle,
                                      final HostId                            hostId       )
    {
        // This path accepts any CentralAlgorithm subclass, which is wider than the
        // GtkCentralAlgorithm used by the public constructor.
        super( schemaVersion,
                algorithmClass,
                title,
                loggerTitle,
                hostId         );
    }


}
