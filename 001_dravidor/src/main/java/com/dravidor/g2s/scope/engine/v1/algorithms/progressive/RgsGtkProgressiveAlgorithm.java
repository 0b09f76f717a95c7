package com.dravidor.g2s.scope.engine.v1.algorithms.progressive;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.progressive.ProgressiveAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.services.progressive.ProgressiveServiceApi;
import com.radblue.gsa.g2s.commands.eventhandler.EventHandlerEventReport;

import uber.prime.utils.ClassUtil;

/**
 * Implementation of the core G2S progressive algorithm for a smart host.
 */
public final class RgsGtkProgressiveAlgorithm extends ProgressiveAlgorithm {

    ///////////
    // Basic //
    ///////////

    /**
     * Constructor.
     *
     * @param algorithmConfig the algorithm config.
     * @param coreSmartHost   the smart host.
     */
    @ClassUtil.NewInstanceConstructor
    public RgsGtkProgressiveAlgorithm( final RgsGtkProgressiveAlgorithmConfig algorithmConfig,
                                       final CoreSmartHostEgm coreSmartHost )
            throws HostAlgorithmConfig.HostAlgorithmConfigException {
        // This is the constructor carrying the NewInstanceConstructor mark. It takes no service
        // argument and passes null on.
        this( algorithmConfig, coreSmartHost, null );
    }

    /**
     * Constructor.
     *
     * @param algorithmConfig         the algorithm config.
     * @param coreSmartHost           the smart host.
     * @param progressiveServiceApi   the service to use by the algorithm.
     */
    public RgsGtkProgressiveAlgorithm( final RgsGtkProgressiveAlgorithmConfig algorithmConfig,
                                       final CoreSmartHostEgm coreSmartHost,
                                       final ProgressiveServiceApi progressiveServiceApi )
            throws HostAlgorithmConfig.HostAlgorithmConfigException {
        // Use this form to hand the algorithm a specific progressive service.
        super( algorithmConfig, coreSmartHost, progressiveServiceApi );
    }

    @Override
    public boolean initAlgorithm() {
        return true;
    }

    @Override
    public String toString() {
        return "RgsGtkProgressiveAlgorithm( " + super.toString() + " )";
    }

    /**
     * Never reads eventReport, so a report of any kind is accepted.
     */
    @Override
    public boolean wantsEvent( final EventHandlerEventReport eventReport ) {
        // Accepts every event.
        return true;
    }

    @Override
    protected void registerCommandHandlers() {
        // The service is read from getProgressiveServiceApi() when registration runs, not taken
        // from the constructor argument directly.
        registerCommandHandler( new RgsGtkProgressiveCommandHandler( this, getProgressiveServiceApi() ) );
    }
}
