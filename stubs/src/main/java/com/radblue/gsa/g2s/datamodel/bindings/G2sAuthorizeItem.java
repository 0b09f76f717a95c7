// Stand-in for the base toolkit (not in the repo, not served): an authorizeItem (a host that must authorize a change), called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.core.enums.TimeoutAction;
import com.radblue.gsa.g2s.core.types.HostId;

import java.util.Calendar;

/** A host whose authorization is required, with an optional timeout date (null = none) and timeout action. */
public interface G2sAuthorizeItem {
  HostId getHostId();

  Calendar getTimeoutDate();

  TimeoutAction getTimeoutAction();
}
