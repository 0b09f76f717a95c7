/*
 * Log entry for a master reset that holds one authorization status per authorize item and an
 * overall reset state. isValid checks a CabinetAuthorizeMasterReset against the listed hosts. The
 * three update overloads apply a host's answer, set one status directly, or set the reset state.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.cabinet;

import com.dravidor.gsa.g2s.commands.cabinet.CabinetAuthorizeMasterReset;
import com.dravidor.gsa.g2s.core.enums.GTKMasterResetState;
import com.radblue.gsa.g2s.core.enums.AuthorizationState;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeStatus;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;

import java.util.Collection;

public interface GtkCabinetMasterResetLogEntry extends G2sLogEntry {

    Collection<? extends G2sAuthorizeStatus> getAuthorizeStatuses();

    GTKMasterResetState getMasterResetState();

    long getRequestId();

    boolean isValid(CabinetAuthorizeMasterReset authorize);

    void update(CabinetAuthorizeMasterReset authorize);

    void update(G2sAuthorizeStatus authorizingStatus, AuthorizationState authorizationState);

    void update(GTKMasterResetState newMasterResetState);
}
