/*
 * Adapts the library hopper algorithm to one EGM and configuration. Apart from construction, it
 * only reports successful initialisation and registers a single RgsGtkHopperCommandHandler that
 * holds this algorithm.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.hopper;

import com.radblue.g2s.smarthost.v1.algorithms.hopper.HopperAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

public final class RgsGtkHopperAlgorithm extends HopperAlgorithm
{
    @ClassUtil.NewInstanceConstructor
    public RgsGtkHopperAlgorithm( final RgsGtkHopperAlgorithmConfig config, final CoreSmartHostEgm egm )
    {
        super( config, egm );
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
        return "RgsGtkHopperAlgorithm( " + super.toString() + " )";
    }

    @Override
    @SuppressWarnings( "unchecked" )
    protected void registerCommandHandlers()
    {
        // The unchecked suppression covers this call, the method's only statement.
        registerCommandHandler( new RgsGtkHopperCommandHandler( this ) );
    }
}
