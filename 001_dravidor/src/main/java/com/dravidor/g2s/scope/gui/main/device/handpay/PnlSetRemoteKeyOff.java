/*
 * Handpay remote key-off panel that hands the base panel the device's handpay request when the
 * device is an RgsGtkHandpayDevice, and null otherwise.
 */
package com.dravidor.g2s.scope.gui.main.device.handpay;

import com.dravidor.g2s.scope.engine.devices.RgsGtkHandpayDevice;
import com.radblue.gsa.g2s.devices.AbstractDevice;

import uber.prime.utils.ClassUtil;

public final class PnlSetRemoteKeyOff extends com.radblue.g2s.scope.gui.main.device.handpay.PnlSetRemoteKeyOff {

	/** serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/**
	 * Create a PnlSetRemoteKeyOff
	 * 
	 * @param device
	 */
	@ClassUtil.NewInstanceConstructor
	public PnlSetRemoteKeyOff(final AbstractDevice device) {
		// A null device also gives null here, because instanceof is false for null.
		super(device, device instanceof RgsGtkHandpayDevice
				? ((RgsGtkHandpayDevice) device).getHandpayRequest() : null);
	}
}
