package com.dravidor.gsa.g2s.datamodel.bindings.gameconfig;

import com.dravidor.gsa.g2s.core.enums.GTKGameConfigChangeException;
import com.radblue.gsa.g2s.core.enums.AuthorizationState;
import com.radblue.gsa.g2s.core.enums.G2sChangeStatus;
import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceConfigurationInfo;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;

/**
 * Log record of one game change for one device. The three update overloads change the status, the
 * exception or one host's authorization state. isAuthorizationDone, isAuthorized and isDone report
 * progress. The skeleton rejects every mutator, so a writable entry must override them.
 */
public interface GtkGameConfigGameChangeLogEntry extends G2sLogEntry, GtkGameChangeGameChangeStatus, G2sDeviceConfigurationInfo {
	/**
	 * updates the change status
	 *
	 * @param status
	 */
	void update(G2sChangeStatus status);

	/**
	 * updates the change exception
	 *
	 * @param exception
	 */
	void update(GTKGameConfigChangeException exception);

	/**
	 * updates the authorization state of the given host
	 *
	 * @param hostId
	 * @param status
	 */
	void update(HostId hostId, AuthorizationState status);

	/**
	 * @return if authorization is done
	 */
	boolean isAuthorizationDone();

	/**
	 * @return if authorization was successful
	 */
	boolean isAuthorizationSuccessful();

	/**
	 * @return if was successfully authorized
	 */
	boolean isAuthorized();

	/**
	 * @return if was done
	 */
	boolean isDone();

	/**
	 * Cancel the pending change
	 */
	void cancel();

	/**
	 * updates the game change status
	 *
	 * @param status
	 */
	void setChangeStatus(G2sChangeStatus status);

	/**
	 * @return device id this entry is related to
	 */
	DeviceId getDeviceId();

	/**
	 * @return game config id this cmd is related to
	 */
	@Override
	long getGameChangeId();

}
