/*
 * Builds handpay configurations for RgsGtkHandpayAlgorithm in one of two ways: from a schema
 * version and host id with fixed titles, or by copying a generic HostAlgorithmConfig.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.handpay;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.handpay.HandpayAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.handpay.HandpayAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public class RgsGtkHandpayAlgorithmConfig extends HandpayAlgorithmConfig
{
    public RgsGtkHandpayAlgorithmConfig( G2SSchemaVersion schemaVersion, HostId hostId )
    {
        // Fixes the algorithm class, the display title and the logger title, so callers supply
        // only the schema version and host id.
        this( schemaVersion, RgsGtkHandpayAlgorithm.class, "RGS GTK Handpay", "gtk-handpay", hostId );
    }

    public RgsGtkHandpayAlgorithmConfig( HostAlgorithmConfig config ) throws HostAlgorithmConfig.HostAlgorithmConfigException
    {
        // Any HostAlgorithmConfigException from the superclass constructor propagates to the
        // caller.
        super( config );
    }

    protected RgsGtkHandpayAlgorithmConfig( final G2SSchemaVersion schemaVersion, final Class<? extends HandpayAlgorithm> algorithmClass, final String title, final String loggerTitle, final HostId hostId )
    {
        // Subclasses can reach this constructor to pass another HandpayAlgorithm subclass or other
        // titles.
        super( schemaVersion, algorithmClass, title, loggerTitle, hostId );
    }
}
