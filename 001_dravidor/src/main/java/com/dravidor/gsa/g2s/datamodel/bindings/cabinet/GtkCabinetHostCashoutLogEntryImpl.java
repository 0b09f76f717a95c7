/*
 * Mutable cashout log entry built from a CabinetInitiateCashoutRequest. The constructor copies the
 * method, requested amount and request id from the request and fixes the exception at
 * CASHOUT_SUCCESSFUL. The cashout amount starts at zero and the state at REQUEST_RECEIVED. The
 * update overloads replace the skeleton versions, which throw, and are the only way to change the
 * amount or the state afterwards.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.cabinet;

import com.dravidor.gsa.g2s.commands.cabinet.CabinetInitiateCashoutRequest;
import com.dravidor.gsa.g2s.core.enums.GTKCabinetEgmCashoutException;
import com.dravidor.gsa.g2s.core.enums.GTKCashoutMethod;
import com.dravidor.gsa.g2s.core.enums.GTKCashoutRequestState;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

public class GtkCabinetHostCashoutLogEntryImpl extends GtkCabinetHostCashoutLogEntrySkeleton {

    /**
     * Stays ZERO until the two-argument update sets it, so a freshly logged request reads as
     * nothing paid out yet.
     */
    private G2sMeterValue cashoutAmount = G2sMeterValue.ZERO;
    private final GTKCashoutMethod cashoutMethod;
    private GTKCashoutRequestState cashoutRequestState;
    private final GTKCabinetEgmCashoutException egmCashoutException;
    private final G2sMeterValue hostRequestCashoutAmount;
    private final long requestId;

    public GtkCabinetHostCashoutLogEntryImpl(final long sequenceNum,final long transactionId, final CabinetInitiateCashoutRequest cabinetInitiateCashoutRequest) {
        super(sequenceNum, transactionId);   
        cashoutMethod = cabinetInitiateCashoutRequest.getCashoutMethod();
        cashoutRequestState = GTKCashoutRequestState.REQUEST_RECEIVED;
        // The field is final, so every entry reports CASHOUT_SUCCESSFUL for its whole life,
        // whatever state it later reaches.
        egmCashoutException = GTKCabinetEgmCashoutException.CASHOUT_SUCCESSFUL;
        hostRequestCashoutAmount = cabinetInitiateCashoutRequest.getHostRequestCashoutAmt();
        requestId = cabinetInitiateCashoutRequest.getRequestId();
    }

    /**
     * {@inheritDoc}
     */
    @Override 
    public G2sMeterValue getCashoutAmouunt() {
        return cashoutAmount;
    }

    /**
     * {@inheritDoc}
     */
    @Override 
    public GTKCashoutMethod getCashoutMethod() {
        return cashoutMethod;
    }

    /**
     * {@inheritDoc}
     */
    @Override 
    public GTKCashoutRequestState getCashoutRequestState() {
        return cashoutRequestState;
    }

    /**
     * {@inheritDoc}
     */
    @Override 
    public GTKCabinetEgmCashoutException getEgmCashoutException() {
        return egmCashoutException;
    }

    /**
     * {@inheritDoc}
     */
    @Override 
    public G2sMeterValue getHostRequestCashoutAmouunt() {
        return hostRequestCashoutAmount;
    }

    /**
     * {@inheritDoc}
     */
    @Override 
    public long getRequestId() {
        return requestId;
    }

    @Override
    public synchronized void update(final G2sMeterValue cashoutAmouunt, final GTKCashoutRequestState state) {
        this.cashoutAmount = cashoutAmouunt;
        this.cashoutRequestState = state;
    }

    /**
     * {@inheritDoc}
     */
    @Override 
    public void update(final GTKCashoutRequestState state) {
        this.cashoutRequestState = state;
    }


}
