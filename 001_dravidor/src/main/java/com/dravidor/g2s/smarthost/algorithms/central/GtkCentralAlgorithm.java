package com.dravidor.g2s.smarthost.algorithms.central;

import com.dravidor.g2s.smarthost.services.cashable.CashableCreditMetersDatabaseServiceApi;
import com.dravidor.g2s.smarthost.services.centraloutcome.CentralOutcomeServiceApi;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.central.CentralAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.gsa.common.services.PlatformServicesManagerFactoryImpl;

import uber.prime.utils.ClassUtil;

/**
 * The GTK implementation of a G2S central algorithm, which registers the
 * GTK central command handler with the central outcome and cashable credit
 * meter services.
 */
public class GtkCentralAlgorithm
        extends CentralAlgorithm {

    //
    // Instance Data Members
    //
    private volatile CashableCreditMetersDatabaseServiceApi cashableApi;

    /**
     * Both service references are volatile so values written in init are visible to threads that
     * later read them through the getters.
     */
    private volatile CentralOutcomeServiceApi outcomeApi;



    //
    // Constructors
    //
    @ClassUtil.NewInstanceConstructor
    public GtkCentralAlgorithm( final GtkCentralAlgorithmConfig config,
                                final CoreSmartHostEgm                egm    )
    {
        super( config, egm );
    }


    //
    // Overriding Methods
    //
    @Override
    public void init()
            throws HostAlgorithm.HostAlgorithmException {

        // Base initialization runs before the services are looked up.
        super.init();

        // Look up the services only once; waits until each is available.
        if ( this.outcomeApi == null ) {
            // A repeated init call keeps the references from the first call and does not wait
            // again.
            this.outcomeApi = PlatformServicesManagerFactoryImpl.newInstance().
                    getInstance().waitForServiceApi( CentralOutcomeServiceApi.class ).get();
        }

        if (this.cashableApi == null) {
            this.cashableApi = PlatformServicesManagerFactoryImpl.newInstance().
                    getInstance().waitForServiceApi( CashableCreditMetersDatabaseServiceApi.class ).get();
        }
    }


    //
    // Object Method Overrides
    //
    @Override
    public String toString() {
        return "GtkCentralAlgorithm( " + super.toString() + " )";
    }

    //
    // Accessors
    //
    protected CashableCreditMetersDatabaseServiceApi getCashableApi() {
        return this.cashableApi;
    }

    protected CentralOutcomeServiceApi getOutcomeApi() {
        return this.outcomeApi;
    }

    //
    // Protected Methods
    //
    protected void registerCommandHandlers() {
        // The handler takes the references as they stand when this runs, so init must already have
        // set them.
        registerCommandHandler( new GtkCentralCommandHandler( this, getOutcomeApi(), getCashableApi() ) );
    }

}
