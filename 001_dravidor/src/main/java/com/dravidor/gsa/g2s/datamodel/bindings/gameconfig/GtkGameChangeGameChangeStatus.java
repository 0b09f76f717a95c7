package com.dravidor.gsa.g2s.datamodel.bindings.gameconfig;

import com.dravidor.gsa.g2s.core.enums.GTKGameConfigChangeException;
import com.radblue.gsa.g2s.core.enums.G2sChangeStatus;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizeStatus;
import com.radblue.gsa.g2s.datamodel.bindings.G2sAuthorizingParameters;
import com.radblue.gsa.g2s.datamodel.bindings.G2sDeviceConfigurationInfo;

import java.util.Calendar;
import java.util.Collection;

/**
 * Status view of one game change. It carries the transaction and change ids, the G2sChangeStatus
 * with its exception, the restart-after flag, and the authorize statuses, alongside device
 * configuration info.
 */
public interface GtkGameChangeGameChangeStatus extends G2sDeviceConfigurationInfo, G2sAuthorizingParameters {

	/**
	 * @return transaction id
	 */
	long getTransactionId();

	/**
	 * @return the initial date and time the changes were created
	 */
	Calendar getChangeDateTime();

	/**
	 * @return new game config id
	 */
	long getGameChangeId();

	/**
	 * @return game change status
	 */
	G2sChangeStatus getChangeStatus();

	/**
	 * @return change exception
	 */
	GTKGameConfigChangeException getChangeException();

	/**
	 * @return if restart after successful change
	 */
	boolean isRestartAfter();

	/**
	 * @return authorization status
	 */
	Collection<? extends G2sAuthorizeStatus> getAuthorizeStatuses();
}
