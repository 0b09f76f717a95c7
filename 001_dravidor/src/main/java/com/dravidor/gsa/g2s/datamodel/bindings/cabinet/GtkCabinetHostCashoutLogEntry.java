/*
 * Log entry for a host-requested cashout. It records the requested amount, method, request id and
 * EGM exception, plus the actual cashout amount and request state, which only the two update
 * methods change. getTransactionId is redeclared from G2sLogEntry.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.cabinet;

import com.dravidor.gsa.g2s.core.enums.GTKCabinetEgmCashoutException;
import com.dravidor.gsa.g2s.core.enums.GTKCashoutMethod;
import com.dravidor.gsa.g2s.core.enums.GTKCashoutRequestState;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;

public interface GtkCabinetHostCashoutLogEntry extends G2sLogEntry {

    G2sMeterValue getCashoutAmouunt();

    GTKCashoutMethod getCashoutMethod();

    GTKCashoutRequestState getCashoutRequestState();

    GTKCabinetEgmCashoutException getEgmCashoutException();

    G2sMeterValue getHostRequestCashoutAmouunt();

    long getRequestId();

    void update(G2sMeterValue cashoutAmouunt, GTKCashoutRequestState state);

    void update(GTKCashoutRequestState state);

    @Override
    long getTransactionId();
}
