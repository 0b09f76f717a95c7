/*
 * Abstract base joining the configuration-info superclass with the device-status type, adding no
 * state or behaviour of its own.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.gameconfig;

import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceConfigurationInfoSkeleton;

public abstract class GtkGameConfigDeviceStatusSkeleton extends G2sDeviceConfigurationInfoSkeleton implements GtkGameConfigDeviceStatus {

	protected GtkGameConfigDeviceStatusSkeleton() {
		super();
	}
}
