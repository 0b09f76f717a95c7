/*
 * Abstract base for note-acceptor log entries that implements only the four state-changing
 * methods, each by throwing an UberRuntimeException, and leaves the getters declared by the
 * note-acceptor entry type to subclasses. A subclass that must record note state, amounts, actions
 * or exceptions has to override the matching update method.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.noteacceptor;

import com.dravidor.gsa.g2s.core.enums.GTKEGMNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKEgmNoteException;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteException;
import com.dravidor.gsa.g2s.core.enums.GTKNoteState;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

import uber.prime.exceptions.UberRuntimeException;

public abstract class GtkNoteAcceptorDeviceLogEntrySkeleton implements GtkNoteAcceptorDeviceLogEntry {

	protected GtkNoteAcceptorDeviceLogEntrySkeleton() {
		super();
	}

	@Override
	public void update(final GTKHostNoteAction hostNoteAction, final GTKHostNoteException hostException, final GTKEGMNoteAction egmNoteAction, final GTKEgmNoteException egmException) {
		// Nothing is assigned before the throw, so a failed call leaves the entry unchanged.
		throw new UberRuntimeException("This method should never be called");
	}

	/**
	 * @param noteState
	 */
	@Override
	public void update(final GTKNoteState noteState) {
		throw new UberRuntimeException("This method should never be called");
	}

	/**
	 * @param noteState
	 * @param redeemedAmount
	 */
	@Override
	public void update(final GTKNoteState noteState, final G2sMeterValue redeemedAmount) {
		throw new UberRuntimeException("This method should never be called");
	}

	@Override
	public void update2(final GTKNoteState noteState, final G2sMeterValue hostCashableAmount) {
		throw new UberRuntimeException("This method should never be called");
	}
}
