/*
 * Interface adding to the central-outcome command an EGM cashable amount and raw game state data
 * as bytes.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.central;

import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.central.CentralGetCentralOutcomeCommand;

public interface GtkCentralGetCentralOutcome extends
		CentralGetCentralOutcomeCommand {

	G2sMeterValue getEGMCashableAmount();

	byte[] getGameStateData();
}
