package com.dravidor.gsa.g2s.datamodel.bindings.noteacceptor;

import com.dravidor.gsa.g2s.core.enums.GTKEGMNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKEgmNoteException;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteAction;
import com.dravidor.gsa.g2s.core.enums.GTKHostNoteException;
import com.dravidor.gsa.g2s.core.enums.GTKNoteState;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.noteacceptor.NoteAcceptorDeviceLogEntry;

/**
 * Note acceptor log entry that adds note state, host and EGM actions and exceptions, and cashable
 * and redeem amounts. update2 differs from the two-argument update because it sets the host
 * cashable amount instead of the redeem amount.
 */
public interface GtkNoteAcceptorDeviceLogEntry extends NoteAcceptorDeviceLogEntry {

	/**
	 * @return the egm cashable amount
	 */
	G2sMeterValue getEGMCashableAmount();

	/**
	 * @return the note state
	 */
	GTKNoteState getNoteState();

	/**
	 * @return the egm request exception
	 */
	GTKEgmNoteException getEGMException();

	/**
	 * @return the host request exception
	 */
	GTKHostNoteException getHostException();

	/**
	 * @return the egm note action
	 */
	GTKEGMNoteAction getEGMNoteAction();

	/**
	 * @return the host note action
	 */
	GTKHostNoteAction getHostNoteAction();

	/**
	 * @return the host cashable amount
	 */
	G2sMeterValue getHostCashableAmount();

	/**
	 * @param noteState
	 * @param hostCashableAmount
	 */
	void update2(GTKNoteState noteState, G2sMeterValue hostCashableAmount);

	/**
	 * @param hostNoteAction
	 * @param hostException
	 * @param egmNoteAction
	 * @param egmException
	 */
	void update(GTKHostNoteAction hostNoteAction, GTKHostNoteException hostException, GTKEGMNoteAction egmNoteAction, GTKEgmNoteException egmException);

	/**
	 * @param noteState
	 */
	void update(GTKNoteState noteState);

	/**
	 * @return the redeem amount
	 */
	G2sMeterValue getRedeemAmount();

	/**
	 * @param noteState
	 * @param egmRedeemedAmount
	 */
	void update(GTKNoteState noteState, G2sMeterValue egmRedeemedAmount);
}
