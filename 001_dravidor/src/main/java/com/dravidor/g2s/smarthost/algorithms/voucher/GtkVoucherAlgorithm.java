/*
 * Voucher algorithm variant whose only change is the command handler: it installs
 * GtkVoucherCommandHandler, built from this algorithm and the voucher database API held by the
 * base class. The reflective constructor passes a null database API. The three-argument
 * constructor lets a caller supply one.
 */
package com.dravidor.g2s.smarthost.algorithms.voucher;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.voucherserver.VoucherAlgorithm;
import com.radblue.g2s.smarthost.v1.egm.CoreSmartHostEgm;
import com.radblue.g2s.smarthost.v1.services.voucherdatabase.VoucherDatabaseServiceApi;

import uber.prime.utils.ClassUtil;

public class GtkVoucherAlgorithm extends VoucherAlgorithm {
    @ClassUtil.NewInstanceConstructor
    public GtkVoucherAlgorithm(
            final GtkVoucherAlgorithmConfig config,
            final CoreSmartHostEgm egm) throws HostAlgorithmConfig.HostAlgorithmConfigException
           {
        this(config, egm, null);
    }

    public GtkVoucherAlgorithm(
            final GtkVoucherAlgorithmConfig config,
            final CoreSmartHostEgm egm,
            final VoucherDatabaseServiceApi voucherDatabaseServiceApi) {
        super(config, egm, voucherDatabaseServiceApi);
    }

    @Override
    public String toString() {
        return "GtkVoucherAlgorithm( " + super.toString() + " )";
    }

    @Override
    protected void registerCommandHandlers() {
        // Registers only the GTK handler. It gets this algorithm plus whatever
        // getVoucherDatabaseApi returns, which is null when the reflective constructor was used.
        registerCommandHandler( new GtkVoucherCommandHandler( this, getVoucherDatabaseApi() ) );
    }
}
