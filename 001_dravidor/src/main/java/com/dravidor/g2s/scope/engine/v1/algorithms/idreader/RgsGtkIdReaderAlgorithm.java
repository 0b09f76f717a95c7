/*
 * Adapts the library ID reader algorithm to one EGM, with an optional PlayerServiceApi. The single
 * registered RgsGtkIdReaderCommandHandler receives this algorithm together with the player service
 * read back through getPlayerServiceApi(). Initialisation adds no work of its own.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.idreader;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.idreader.IdReaderAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.services.player.PlayerServiceApi;

import uber.prime.utils.ClassUtil;

public final class RgsGtkIdReaderAlgorithm extends IdReaderAlgorithm
{
    @ClassUtil.NewInstanceConstructor
    public RgsGtkIdReaderAlgorithm( final RgsGtkIdReaderAlgorithmConfig config, final CoreSmartHostEgm egm ) throws HostAlgorithmConfig.HostAlgorithmConfigException
    {
        // This is the path without a player service; null is forwarded in its place.
        this( config, egm, null );
    }

    public RgsGtkIdReaderAlgorithm( final RgsGtkIdReaderAlgorithmConfig config, final CoreSmartHostEgm egm, final PlayerServiceApi playerServiceApi ) throws HostAlgorithmConfig.HostAlgorithmConfigException
    {
        // Both constructors end here, so the player service argument is either the caller's or
        // null.
        super( config, egm, playerServiceApi );
    }

    @Override
    public boolean initAlgorithm()
    {
        // Reports success unconditionally and does not call the superclass version.
        return true;
    }

    @Override
    public String toString()
    {
        return "RgsGtkIdReaderAlgorithm( " + super.toString() + " )";
    }

    @Override
    @SuppressWarnings( "unchecked" )
    protected void registerCommandHandlers()
    {
        // The handler's player service comes from the getter rather than from a field of this
        // class.
        registerCommandHandler( new RgsGtkIdReaderCommandHandler( this, getPlayerServiceApi() ) );
    }
}
