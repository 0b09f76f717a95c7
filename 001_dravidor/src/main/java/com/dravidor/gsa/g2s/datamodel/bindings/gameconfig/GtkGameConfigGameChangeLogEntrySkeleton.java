/*
 * Abstract base for game-change log entries whose sequence and transaction numbers are kept by the
 * log-entry superclass. Every mutator here, cancel included, throws a RuntimeException. An entry
 * built only on this base therefore cannot record status, exception or authorization changes
 * unless a subclass overrides those methods. The two configuration getters return fixed values.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.gameconfig;

import com.dravidor.gsa.g2s.core.enums.GTKGameConfigChangeException;
import com.radblue.gsa.g2s.core.enums.AuthorizationState;
import com.radblue.gsa.g2s.core.enums.G2sChangeStatus;
import com.radblue.gsa.g2s.core.types.HostId;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntry;
import com.radblue.gsa.g2s.datamodel.bindings.G2sLogEntrySkeleton;

import java.util.Calendar;

public abstract class GtkGameConfigGameChangeLogEntrySkeleton extends G2sLogEntrySkeleton implements GtkGameConfigGameChangeLogEntry {

	/**
	 * c-stor
	 */
	protected GtkGameConfigGameChangeLogEntrySkeleton() {
		// Delegates with sequence number 0 and transaction id 0.
		this(0, 0);
	}

	/**
	 * @param sequenceNumber
	 * @param transactionId
	 */
	protected GtkGameConfigGameChangeLogEntrySkeleton(final long sequenceNumber, final long transactionId) {
		super(sequenceNumber, transactionId);
	}

	protected GtkGameConfigGameChangeLogEntrySkeleton(final G2sLogEntry logEntry) {
		super(logEntry);
	}

	@Override
	public void cancel() {
		throw new RuntimeException("This method should never be called");
	}

	public Calendar getConfigDateTime() {
		// Always null, so callers that read the configuration time must handle a missing value.
		return null;
	}

	public boolean isConfigComplete() {
		// Fixed to true whatever the change status, and no method here can alter it.
		return true;
	}

	/**
	 * updates the game change status
	 *
	 * @param applied
	 */
	@Override
	public void setChangeStatus(final G2sChangeStatus applied) {
		throw new RuntimeException("This method should never be called");
	}

	/**
	 * @param configComplete
	 */
	public void setConfigComplete(final boolean configComplete) {
		throw new RuntimeException("This method should never be called");
	}

	/**
	 * @param configDateTime
	 */
	public void setConfigDateTime(final Calendar configDateTime) {
		throw new RuntimeException("This method should never be called");
	}

	/**
	 * @param configurationId
	 */
	public void setConfigurationId(final long configurationId) {
		throw new RuntimeException("This method should never be called");
	}

	@Override
	public void update(final G2sChangeStatus changeStatus) {
		// Each of the three update overloads throws the same RuntimeException, so none of them
		// changes state.
		throw new RuntimeException("This method should never be called");
	}

	@Override
	public void update(final GTKGameConfigChangeException changeException) {
		throw new RuntimeException("This method should never be called");
	}

	@Override
	public void update(final HostId hostId, final AuthorizationState authorizationItem) {
		throw new RuntimeException("This method should never be called");
	}
}
