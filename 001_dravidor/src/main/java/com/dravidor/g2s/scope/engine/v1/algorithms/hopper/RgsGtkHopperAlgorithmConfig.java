/*
 * Builds hopper configurations for RgsGtkHopperAlgorithm in one of two ways: from a schema version
 * and host id with fixed titles, or by copying a generic HostAlgorithmConfig.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.hopper;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.hopper.HopperAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.hopper.HopperAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class RgsGtkHopperAlgorithmConfig extends HopperAlgorithmConfig
{
    public RgsGtkHopperAlgorithmConfig( G2SSchemaVersion schemaVersion, HostId hostId )
    {
        // Fixes the algorithm class, the display title and the logger title, so callers supply
        // only the schema version and host id.
        this( schemaVersion, RgsGtkHopperAlgorithm.class, "RGS GTK Hopper", "gtk-hopper", hostId );
    }

    public RgsGtkHopperAlgorithmConfig( HostAlgorithmConfig config ) throws HostAlgorithmConfig.HostAlgorithmConfigException
    {
        // Any HostAlgorithmConfigException from the superclass constructor propagates to the
        // caller.
        super( config );
    }

    protected RgsGtkHopperAlgorithmConfig( final G2SSchemaVersion schemaVersion, final Class<? extends HopperAlgorithm> algorithmClass, final String title, final String loggerTitle, final HostId hostId )
    {
        // Subclasses can reach this constructor to pass another HopperAlgorithm subclass or other
        // titles.
        super( schemaVersion, algorithmClass, title, loggerTitle, hostId );
    }
}
