package com.dravidor.g2s.scope.engine.v1.algorithms.voucher;

import com.dravidor.g2s.smarthost.algorithms.voucher.GtkVoucherAlgorithm;
import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.services.voucherdatabase.VoucherDatabaseServiceApi;

import uber.prime.utils.ClassUtil;

/**
 * Implementation of G2S voucher algorithm for a smart host.
 */
public final class RgsGtkVoucherAlgorithm extends GtkVoucherAlgorithm {

    //////////////////
    // Construction //
    //////////////////

    /**
     * Constructor.
     *
     * @param algorithmConfig   the algorithm config.
     * @param coreSmartHost     the smart host.
     */
    @ClassUtil.NewInstanceConstructor
    public RgsGtkVoucherAlgorithm( final RgsGtkVoucherAlgorithmConfig algorithmConfig,
                                   final CoreSmartHostEgm coreSmartHost )
            throws HostAlgorithmConfig.HostAlgorithmConfigException {
        // Supplies no voucher database API and passes null on. This is the constructor carrying
        // the NewInstanceConstructor mark.
        this( algorithmConfig, coreSmartHost, null );
    }

    /**
     * Constructor.
     *
     * @param algorithmConfig       the algorithm config.
     * @param coreSmartHost         the smart host.
     * @param voucherDatabaseApi    the voucher database API to use by the algorithm.
     */
    public RgsGtkVoucherAlgorithm( final RgsGtkVoucherAlgorithmConfig algorithmConfig,
                                   final CoreSmartHostEgm coreSmartHost,
                                   final VoucherDatabaseServiceApi voucherDatabaseApi )
            throws HostAlgorithmConfig.HostAlgorithmConfigException {
        // Use this form to give the algorithm a specific voucher database API.
        super( algorithmConfig, coreSmartHost, voucherDatabaseApi );
    }

    /**
     * No setup is done, and it always reports success.
     */
    @Override
    public boolean initAlgorithm() {
        return true;
    }

    @Override
    public String toString() {
        return "RgsGtkVoucherAlgorithm( " + super.toString() + " )";
    }

    /**
     * Register all command handlers for this algorithm.
     */
    @Override
    protected void registerCommandHandlers() {
        // The handler gets the API from getVoucherDatabaseApi() at registration time, not the
        // constructor argument directly.
        registerCommandHandler( new RgsGtkVoucherCommandHandler( this, getVoucherDatabaseApi() ) );
    }
}
