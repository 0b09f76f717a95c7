// Stand-in for the base toolkit (not in the repo, not served): the values of a central.getCentralOutcome request, called members only.
package com.radblue.gsa.g2s.datamodel.bindings.central;

import com.radblue.gsa.g2s.core.types.DeviceId;
import com.radblue.gsa.g2s.core.types.G2sDenomId;
import com.radblue.gsa.g2s.core.types.PaytableId;
import com.radblue.gsa.g2s.core.types.ThemeId;
import com.radblue.gsa.g2s.core.types.WagerCategoryName;

/** A request for central outcomes: the game played, the wager and the number of outcomes wanted. */
public interface CentralGetCentralOutcomeCommand {
  long getTransactionId();

  DeviceId getGamePlayDevice();

  ThemeId getThemeId();

  PaytableId getPaytableId();

  G2sDenomId getDenomId();

  WagerCategoryName getWagerCataegory();

  G2sDenomId getWagerAmount();

  int getOutcomeQuantity();
}
