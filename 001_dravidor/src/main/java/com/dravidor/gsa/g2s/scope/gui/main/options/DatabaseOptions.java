/*
 * Database options panel that forwards the schema version, the data model viewer flag and the
 * voucher history limit to the skeleton, which builds the options.
 */
package com.dravidor.gsa.g2s.scope.gui.main.options;

import com.radblue.g2s.scope.gui.main.options.DatabaseOptionsSkeleton;
import com.radblue.gsa.g2s.core.types.G2SSchemaVersion;

import uber.prime.utils.ClassUtil;

public final class DatabaseOptions extends DatabaseOptionsSkeleton {
    private static final long serialVersionUID = 1L;

    @ClassUtil.NewInstanceConstructor
    public DatabaseOptions(final G2SSchemaVersion schemaVersion, final boolean dmvEnabled, final int maxVoucherDatabaseEntries, final int maxVoucherHistoryEntries) {
        // maxVoucherDatabaseEntries is not passed on; only the history limit reaches the skeleton.
        super(schemaVersion, dmvEnabled, maxVoucherHistoryEntries);
    }
}
