/*
 * Base for cashout log entries that passes the sequence number and transaction id, or a source
 * entry, to G2sLogEntrySkeleton; the no-argument constructor uses 0 and 0. Both update overloads
 * throw RuntimeException. Only a subclass that overrides them, such as
 * GtkCabinetHostCashoutLogEntryImpl, can change an entry after construction.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.cabinet;

import com.dravidor.gsa.g2s.core.enums.GTKCashoutRequestState;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntrySkeleton;

public abstract class GtkCabinetHostCashoutLogEntrySkeleton
extends G2sLogEntrySkeleton implements GtkCabinetHostCashoutLogEntry {

    protected GtkCabinetHostCashoutLogEntrySkeleton() {
        this(0, 0);
    }

    protected GtkCabinetHostCashoutLogEntrySkeleton(final G2sLogEntry source) {
        super(source);
    }

    protected GtkCabinetHostCashoutLogEntrySkeleton(final long sequenceNum,final long transactionId) {
        super(sequenceNum, transactionId);
    }

    @Override
    public void update(final G2sMeterValue cashoutAmouunt,final GTKCashoutRequestState state) {
        throw new RuntimeException("This method should never be called");
    }

    @Override
    public void update(final GTKCashoutRequestState state) {
        throw new RuntimeException("This method should never be called");
    }

}
