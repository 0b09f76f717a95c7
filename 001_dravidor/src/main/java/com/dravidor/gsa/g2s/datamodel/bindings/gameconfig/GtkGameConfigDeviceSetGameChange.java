package com.dravidor.gsa.g2s.datamodel.bindings.gameconfig;

import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeItem;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizingParameters;

import java.util.Collection;

/**
 * Request to apply game change getGameChangeId. It holds the restart flag, the per-device game
 * combos, and the items that must be authorized.
 */
public interface GtkGameConfigDeviceSetGameChange extends G2sAuthorizingParameters {

	/**
	 * @return game configuration id
	 */
	long getGameChangeId();

	/**
	 * @return if restart after
	 */
	boolean isRestartAfter();

	/**
	 * @return game combos
	 */
	Collection<? extends GtkGameConfigDeviceGameCombo> getGameCombos();

	/**
	 * @return authorize items
	 */
	Collection<? extends G2sAuthorizeItem> getAuthorizeItems();

	/**
	 * One combo per game play device, giving its enabled flag, disable text and active denoms.
	 */
	public interface GtkGameConfigDeviceGameCombo {

		/**
		 * @return game play device id
		 */
		DeviceId getGamePlayDeviceId();

		/**
		 * @return is enabled
		 */
		boolean isEnable();

		/**
		 * @return disable text
		 */
		String getDisableText();

		/**
		 * @return active denoms
		 */
		Collection<G2sDenomId> getActiveDenoms();
	}
}
