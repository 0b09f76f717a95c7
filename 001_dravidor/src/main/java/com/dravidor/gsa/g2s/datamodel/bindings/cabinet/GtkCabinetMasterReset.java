/*
 * Master reset request: a request id plus the authorize items from which the log entry builds its
 * authorization statuses.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.cabinet;

import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeItem;

import java.util.List;

public interface GtkCabinetMasterReset {

    List<? extends G2sAuthorizeItem> getAuthorizeItems();

    long getRequestId();

}
