/*
 * Builds ID reader configurations for RgsGtkIdReaderAlgorithm in one of two ways: from a schema
 * version, a host id and the createPlayerOnUnkonwnId flag, or by copying a generic
 * HostAlgorithmConfig.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.idreader;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.idreader.IdReaderAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.idreader.IdReaderAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

public final class RgsGtkIdReaderAlgorithmConfig extends IdReaderAlgorithmConfig
{
    public RgsGtkIdReaderAlgorithmConfig( G2SSchemaVersion schemaVersion, HostId hostId, boolean createPlayerOnUnkonwnId )
    {
        // Fixes the algorithm class and both titles, and forwards the flag unchanged.
        this( schemaVersion, RgsGtkIdReaderAlgorithm.class, "RGS GTK ID Reader", "gtk-id-reader", hostId, createPlayerOnUnkonwnId );
    }

    public RgsGtkIdReaderAlgorithmConfig( HostAlgorithmConfig config ) throws HostAlgorithmConfig.HostAlgorithmConfigException
    {
        // Any HostAlgorithmConfigException from the superclass constructor propagates to the
        // caller.
        super( config );
    }

    protected RgsGtkIdReaderAlgorithmConfig( final G2SSchemaVersion schemaVersion, final Class<? extends IdReaderAlgorithm> algorithmClass, final String title, final String loggerTitle, final HostId hostId, final boolean createPlayerOnUnkonwnId )
    {
        // Because the class is final, this protected constructor is reachable only from within the
        // class or its package.
        super( schemaVersion, algorithmClass, title, loggerTitle, hostId, createPlayerOnUnkonwnId );
    }
}
