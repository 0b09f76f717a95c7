/*
 * Configuration for GtkVoucherAlgorithm in which both public constructors reject any schema
 * version whose vendor is not GTK. The short constructor fixes the class, title and logger title.
 * The copy constructor keeps whatever the source config holds.
 */
package com.dravidor.g2s.smarthost.algorithms.voucher;

import com.radblue.g2s.smarthost.v1.algorithms.HostAlgorithmConfig;
import com.radblue.g2s.smarthost.v1.algorithms.voucherserver.VoucherAlgorithmConfig;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;
import com.radblue.gsa.g2s.core.types.HostId;

import uber.prime.utils.ValidateUtils;

public class GtkVoucherAlgorithmConfig extends VoucherAlgorithmConfig {
    public GtkVoucherAlgorithmConfig(
            final G2SSchemaVersion schemaVersion,
            final HostId hostId) {
        this(schemaVersion, GtkVoucherAlgorithm.class,
                "GTK Voucher",
                "voucher",
                hostId);
        // The vendor check runs after delegation, so the base constructor has already run by the
        // time a non-GTK schema is rejected.
        ValidateUtils.isTrue(schemaVersion.isVendor("GTK"), "The schema has to be a GTK schema");
    }

    public GtkVoucherAlgorithmConfig(final HostAlgorithmConfig config) throws HostAlgorithmConfig.HostAlgorithmConfigException {
        super(config);
        ValidateUtils.isTrue(config.getSchemaVersion().isVendor("GTK"), "The schema has to be a GTK schema");
    }

    /**
     * No vendor check happens here, so a subclass calling this directly skips it unless it checks
     * itself.
     */
    protected GtkVoucherAlgorithmConfig(
            final G2SSchemaVersion schemaVersion,
            final Class<? extends GtkVoucherAlgorithm> algorithmClass,
            final String title,
            final String loggerTitle,
            final HostId hostId) {
        super(schemaVersion, algorithmClass, title, loggerTitle, hostId);
    }
}
