// Stand-in for the base toolkit (not in the repo, not served): an authorizeStatus (the authorization state of one host), called members only.
package com.radblue.gsa.g2s.datamodel.bindings;

import com.radblue.gsa.g2s.core.enums.AuthorizationState;
import com.radblue.gsa.g2s.core.enums.TimeoutAction;
import com.radblue.gsa.g2s.core.types.HostId;

import java.util.Calendar;

/** The authorization state of one host; done once it has left G2S_pending. */
public interface G2sAuthorizeStatus {
  HostId getHostId();

  AuthorizationState getAuthorizationState();

  Calendar getTimeoutDate();

  /** What happens when the timeout date passes while still pending. */
  TimeoutAction getTimeoutAction();

  void setAuthorizationState(AuthorizationState authorizationState);

  boolean isAuthorizationDone();
}
