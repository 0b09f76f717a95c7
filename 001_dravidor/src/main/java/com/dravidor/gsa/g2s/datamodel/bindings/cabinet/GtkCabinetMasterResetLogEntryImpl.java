/*
 * Master reset log entry that starts PENDING, with one G2sAuthorizeStatusImpl for each authorize
 * item in the request. A refusal from a host aborts the reset. An approval marks that host's
 * status AUTHORIZED and then checks whether all statuses are authorized; if they are, the state
 * moves to AUTHORIZED.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.cabinet;

import com.dravidor.gsa.g2s.commands.cabinet.CabinetAuthorizeMasterReset;
import com.dravidor.gsa.g2s.core.enums.GTKMasterResetState;
import com.radblue.gsa.g2s.core.enums.AuthorizationState;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeItem;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeStatus;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeStatusImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GtkCabinetMasterResetLogEntryImpl extends GtkCabinetMasterResetLogEntrySkeleton {

    private final List<G2sAuthorizeStatus> authorizeStatuses;
    private GTKMasterResetState masterResetState;
    private final long requestId;

    public GtkCabinetMasterResetLogEntryImpl(final long idx, final long txId, final GtkCabinetMasterReset request) {
        super(idx, txId);
        requestId = request.getRequestId();
        masterResetState = GTKMasterResetState.PENDING;

        authorizeStatuses = new ArrayList<G2sAuthorizeStatus>();
        for (final G2sAuthorizeItem authItem : request.getAuthorizeItems()) {
            authorizeStatuses.add(new G2sAuthorizeStatusImpl(authItem));
        }
    }

    @Override
    public Collection<G2sAuthorizeStatus> getAuthorizeStatuses() {
        // Returns the live list, not a copy, so any change a caller makes shows up in later
        // checks.
        return authorizeStatuses;
    }

    @Override
    public GTKMasterResetState getMasterResetState() {
        return masterResetState;
    }

    @Override
    public long getRequestId() {
        return requestId;
    }

    @Override
    public boolean isValid(final CabinetAuthorizeMasterReset authorize) {
        // True when any status has the command's host id; whether the command approves is not
        // examined.
        for (final G2sAuthorizeStatus authStatus : authorizeStatuses) {
            if (authStatus.getHostId().equals(authorize.getHostId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(final CabinetAuthorizeMasterReset authorize) {
        // Any state other than PENDING ignores further answers, so a late approval cannot revive
        // an aborted reset.
        if (masterResetState != GTKMasterResetState.PENDING) {
            return;
        }

        for (final G2sAuthorizeStatus authStatus : authorizeStatuses) {
            if (authStatus.getHostId().equals(authorize.getHostId())) {
                if (authorize.isAuthorized()) {
                    authStatus.setAuthorizationState(AuthorizationState.AUTHORIZED);
                }
                break;
            }
        }

        // A refusal aborts the reset even when no listed host matched. With two hosts, the first
        // approval leaves the state PENDING and the second makes it AUTHORIZED.
        if (!authorize.isAuthorized()) {
            masterResetState = GTKMasterResetState.ABORTED;
        } else {
            checkForAuthorization();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(final G2sAuthorizeStatus authorizingStatus, final AuthorizationState authorizationState) {
        // Unlike the command overload, this does not check for PENDING, so it can move a reset in
        // any state to AUTHORIZED.
        authorizingStatus.setAuthorizationState(authorizationState);
        checkForAuthorization();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(final GTKMasterResetState newMasterResetState) {
        masterResetState = newMasterResetState;
    }

    // The master reset becomes authorized only once every host has authorized it.
    private void checkForAuthorization() {
        // With no authorize items the loop never runs, so the reset becomes AUTHORIZED on the
        // first check.
        for (final G2sAuthorizeStatus authStatus: authorizeStatuses) {
            if (authStatus.getAuthorizationState() != AuthorizationState.AUTHORIZED) {
                return;
            }
        }

        update(GTKMasterResetState.AUTHORIZED);
    }
}
