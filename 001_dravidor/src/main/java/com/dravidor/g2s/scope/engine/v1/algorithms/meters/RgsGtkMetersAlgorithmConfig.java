/*
 * Builds meters configurations for RgsGtkMetersAlgorithm in one of two ways: from a schema version
 * and host id with fixed titles, or by copying a generic HostAlgorithmConfig.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.meters;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.meters.MetersAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.meters.MetersAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class RgsGtkMetersAlgorithmConfig extends MetersAlgorithmConfig
{
    public RgsGtkMetersAlgorithmConfig( G2SSchemaVersion schemaVersion, HostId hostId )
    {
        // Fixes the algorithm class, the display title and the logger title, so callers supply
        // only the schema version and host id.
        this( schemaVersion, RgsGtkMetersAlgorithm.class, "RGS GTK Meters", "gtk-meters", hostId );
    }

    public RgsGtkMetersAlgorithmConfig( HostAlgorithmConfig config ) throws HostAlgorithmConfig.HostAlgorithmConfigException
    {
        // Any HostAlgorithmConfigException from the superclass constructor propagates to the
        // caller.
        super( config );
    }

    protected RgsGtkMetersAlgorithmConfig( final G2SSchemaVersion schemaVersion, final Class<? extends MetersAlgorithm> algorithmClass, final String title, final String loggerTitle, final HostId hostId )
    {
        // Subclasses can reach this constructor to pass another MetersAlgorithm subclass or other
        // titles.
        super( schemaVersion, algorithmClass, title, loggerTitle, hostId );
    }
}
