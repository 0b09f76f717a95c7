/*
 * Holds one note-acceptor log entry with its amounts, its note state, and the host and EGM actions
 * and exceptions, on top of the data kept by the inherited log-entry implementation. The EGM
 * cashable amount is fixed at construction. Every other added field can be replaced through the
 * update overloads, which write separate groups of fields, except that both two-argument forms
 * also set the note state. Values are stored as passed, with no null checks, so a null argument
 * comes back as null from its getter.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.noteacceptor;

import com.dravidor.gsa.g2s.core.enums.GTKEGMNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKEgmNoteException;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteException;
import com.dravidor.gsa.g2s.core.enums.GTKNoteState;
import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NotAcceptorDeviceLogEntryImpl;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NoteAcceptorDeviceNoteData;

public class GtkNoteAcceptorDeviceLogEntryImpl extends NotAcceptorDeviceLogEntryImpl implements GtkNoteAcceptorDeviceLogEntry {

	/**
	 * Final and set only by the constructor, so unlike the host amount it never changes after
	 * creation.
	 */
	private final G2sMeterValue egmCashableAmount;
	private GTKNoteState noteState;
	private GTKHostNoteException hostException;
	private GTKEgmNoteException egmException;
	private GTKHostNoteAction hostNoteAction;
	private GTKEGMNoteAction egmNoteAction;
	/**
	 * Starts at zero because the constructor takes no host amount; only update2 replaces it.
	 */
	private G2sMeterValue hostCashableAmount = G2sMeterValue.ZERO;
	private G2sMeterValue redeemAmount;

	/**
	 * c-stor
	 * @param sequenceNumber
	 * @param transactionId
	 * @param device
	 * @param note
	 * @param egmCashableAmount
	 * @param egmnoteAction
	 * @param hostNoteAction
	 * @param noteState
	 * @param egmException
	 * @param hostException
	 * @param redeemAmount
	 */
	public GtkNoteAcceptorDeviceLogEntryImpl(final long sequenceNumber,
			final long transactionId, final G2sDeviceIdentifier device,
			final NoteAcceptorDeviceNoteData note,
			final G2sMeterValue egmCashableAmount, final GTKEGMNoteAction egmnoteAction,
			final GTKHostNoteAction hostNoteAction, final GTKNoteState noteState,
			final GTKEgmNoteException egmException, final GTKHostNoteException hostException,
			final G2sMeterValue redeemAmount) {
		super(sequenceNumber, transactionId, device, note);
		this.egmCashableAmount = egmCashableAmount;
		egmNoteAction = egmnoteAction;
		this.hostNoteAction = hostNoteAction;
		this.noteState = noteState;
		this.egmException = egmException;
		this.hostException = hostException;
		this.redeemAmount = redeemAmount;
	}

	@Override
	public G2sMeterValue getEGMCashableAmount() {
		return egmCashableAmount;
	}

	/**
	 * @return the egm request exception
	 */
	@Override
	public GTKEgmNoteException getEGMException() {
		return egmException;
	}

	/**
	 * Returns the same field as getEGMNoteAction, so the two always agree.
	 */
	public GTKEGMNoteAction getEgmNoteAction() {
		return egmNoteAction;
	}

	@Override
	public GTKEGMNoteAction getEGMNoteAction() {
		return egmNoteAction;
	}

	/**
	 * @return the host cashable amount
	 */
	@Override
	public G2sMeterValue getHostCashableAmount() {
		return hostCashableAmount;
	}

	/**
	 * @return the host request exception
	 */
	@Override
	public GTKHostNoteException getHostException() {
		return hostException;
	}

	/**
	 * @return the host note action
	 */
	@Override
	public GTKHostNoteAction getHostNoteAction() {
		return hostNoteAction;
	}

	/**
	 * @return the note state
	 */
	@Override
	public GTKNoteState getNoteState() {
		return noteState;
	}

	/**
	 * @return the egm redeem amount
	 */
	@Override
	public G2sMeterValue getRedeemAmount() {
		return redeemAmount;
	}

	/**
	 * @param newHostNoteAction
	 * @param newHostException
	 * @param newEgmNoteAction
	 * @param newEgmException
	 */
	@Override
	public void update(final GTKHostNoteAction newHostNoteAction, final GTKHostNoteException newHostException,
			final GTKEGMNoteAction newEgmNoteAction, final GTKEgmNoteException newEgmException) {
		// Replaces all four action and exception fields at once, so a caller that wants to keep
		// one of them must pass its current value back in.
		hostNoteAction = newHostNoteAction;
		hostException = newHostException;
		egmNoteAction = newEgmNoteAction;
		egmException = newEgmException;
	}

	/**
	 * @param newNoteState
	 */
	@Override
	public void update(final GTKNoteState newNoteState) {
		noteState = newNoteState;
	}

	/**
	 * updates the note state and the redeem amount
	 *
	 * @param newNoteState
	 * @param newRedeemedAmount
	 */
	@Override
	public void update(final GTKNoteState newNoteState, final G2sMeterValue newRedeemedAmount) {
		// Goes through the single-argument update, so any override of it also runs here, before
		// the redeem amount is set.
		update(newNoteState);
		redeemAmount = newRedeemedAmount;
	}

	@Override
	public void update2(final GTKNoteState newNoteState, final G2sMeterValue newHostCashableAmount) {
		// Same pattern as the redeem overload but writes the host cashable amount. For example,
		// update2(state, amount) leaves redeemAmount as it was.
		update(newNoteState);
		hostCashableAmount = newHostCashableAmount;
	}
}
