/*
 * Cabinet device status that extends CabinetDeviceStatus with the code and text of the disabling
 * event.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.cabinet;

import com.radblue.gsa.g2s.datamodel.bindings.cabinet.CabinetDeviceStatus;

public interface GtkCabinetDeviceStatus extends CabinetDeviceStatus {

    String getDisablingEventCode();
    String getDisablingEventText();
}
