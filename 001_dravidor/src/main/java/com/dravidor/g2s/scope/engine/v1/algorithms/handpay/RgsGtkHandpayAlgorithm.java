/*
 * Adapts the library handpay algorithm to one EGM and configuration. Apart from construction, it
 * only reports successful initialisation and registers a single RgsGtkHandpayCommandHandler that
 * holds this algorithm.
 */
package com.dravidor.g2s.scope.engine.v1.algorithms.handpay;

import com.radblue.g2s.smarthost.v1.algorithms.handpay.HandpayAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;

import uber.prime.utils.ClassUtil;

public final class RgsGtkHandpayAlgorithm extends HandpayAlgorithm
{
    @ClassUtil.NewInstanceConstructor
    public RgsGtkHandpayAlgorithm( final RgsGtkHandpayAlgorithmConfig config, final CoreSmartHostEgm egm )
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
        return "RgsGtkHandpayAlgorithm( " + super.toString() + " )";
    }

    @Override
    @SuppressWarnings( "unchecked" )
    protected void registerCommandHandlers()
    {
        // The unchecked suppression covers this call, the method's only statement.
        registerCommandHandler( new RgsGtkHandpayCommandHandler( this ) );
    }
}
