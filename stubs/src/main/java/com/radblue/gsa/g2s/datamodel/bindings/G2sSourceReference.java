// Stand-in for the base toolkit (not in the repo, not served): a reference to the log entry that was the source of funds, called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.core.types.G2sDeviceIdentifier;
import com.radblue.gsa.g2s.core.types.G2sMeterValue;

/** A source reference (voucherSourceRef, centralSourceRef): the source device, its transaction and log entry, amounts. */
public interface G2sSourceReference {
  G2sDeviceIdentifier getDevice();

  long getTransactionId();

  long getLogSequence();

  G2sMeterValue getCashableAmount();

  G2sMeterValue getPromoAmount();

  G2sMeterValue getNonCashableAmount();
}
