package com.dravidor.gsa.g2s.datamodel.bindings.gameconfig;

import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceStatus;

/**
 * Device status that also reports the game change id.
 */
public interface GtkGameConfigDeviceStatus extends G2sDeviceStatus {
	/**
	 * @return new game config id
	 */
	long getGameChangeId();
}
