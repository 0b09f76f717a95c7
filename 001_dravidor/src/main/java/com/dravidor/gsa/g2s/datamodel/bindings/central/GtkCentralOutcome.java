/*
 * Central outcome that also exposes a host cashable amount and host presentation data;
 * GtkCentralOutcomeImpl returns zero and null for these.
 */
package com.dravidor.gsa.g2s.datamodel.bindings.central;

import com.radblue.gsa.g2s.common.outcome.PresentationData;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;
import com.radblue.gsa.g2s.datamodel.bindings.central.G2sCentralOutcome;

public interface GtkCentralOutcome extends G2sCentralOutcome {
	G2sMeterValue getHostCashableAmount();
	PresentationData getHostPresentationData();
}
