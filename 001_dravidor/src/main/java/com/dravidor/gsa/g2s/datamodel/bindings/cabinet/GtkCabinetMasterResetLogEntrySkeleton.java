/*
 * Base for master reset log entries that forwards the index and transaction id, or a source entry,
 * to G2sLogEntrySkeleton, using 0 and 0 for the no-argument constructor. All three update
 * overloads throw RuntimeException. An entry whose class does not override them, as
 * GtkCabinetMasterResetLogEntryImpl does, can never change its statuses or reset state.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.cabinet;

import com.dravidor.gsa.g2s.commands.cabinet.CabinetAuthorizeMasterReset;
import com.dravidor.gsa.g2s.core.enums.GTKMasterResetState;
import com.radblue.gsa.g2s.core.enums.AuthorizationState;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeStatus;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntrySkeleton;

public abstract class GtkCabinetMasterResetLogEntrySkeleton
extends G2sLogEntrySkeleton implements GtkCabinetMasterResetLogEntry {

    protected GtkCabinetMasterResetLogEntrySkeleton() {
        this(0, 0);
    }

    protected GtkCabinetMasterResetLogEntrySkeleton(final G2sLogEntry source) {
        super(source);
    }

    protected GtkCabinetMasterResetLogEntrySkeleton(final long idx, final long txId) {
        super(idx, txId);
    }

    @Override
    public void update(final CabinetAuthorizeMasterReset authorize) {
        throw new RuntimeException("This method should never be called");
    }

    @Override
    public void update(final G2sAuthorizeStatus authorizingStatus, final AuthorizationState authorizationState) {
        throw new RuntimeException("This method should never be called");
    }

    @Override
    public void update(final GTKMasterResetState newMasterResetState) {
        throw new RuntimeException("This method should never be called");
    }

}
