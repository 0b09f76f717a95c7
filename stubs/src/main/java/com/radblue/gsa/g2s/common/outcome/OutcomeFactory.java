// Stand-in for the base toolkit (not in the repo, not served): gives the outcome facade of a game configuration, called members only.
package com.radblue.gsa.g2s.common.outcome;

public interface OutcomeFactory {
  /** The facade for the device's game (theme, paytable, denomination), or null when there is none. */
  OutcomeFacade getOutcomeFacade(long deviceId, String themeId, String payTableId, long denomId);
}
